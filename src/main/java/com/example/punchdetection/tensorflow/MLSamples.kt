/*
 * Supplies three fixed acceleration sequences, each built as a new ArrayList on every call by
 * adding xyz values made from three floats in a fixed order. Each sequence holds 26 entries, the
 * same count as numberOfSamples in PunchDetection. In each one, the entry with the largest
 * magnitude sits at index 21 and has four entries after it. That is the shape
 * selectDataForMachineLearning cuts around a peak with tailSamples at 4. The functions share no
 * state and can be called in any order.
 */
package com.example.punchdetection.tensorflow

class MLSamples {

    /**
     * The y and z components climb steadily toward about -80 and -50. Then comes the large entry
     * at index 21, whose magnitude is about 206 (sqrt of 77.99² + 156.77² + 108.37²), and four
     * entries after it.
     */
    fun right_0_2() : ArrayList<xyz>{
        val xyz = ArrayList<xyz>()

        xyz.add(xyz(-6.092344f, -9.748708f, -1.5027462f))

        xyz.add(xyz(-8.777187f, -9.083479f, -2.1153307f))

        xyz.add(xyz(-10.155502f, -7.705164f, -2.6226273f))

        xyz.add(xyz(-11.064807f, -5.9200544f, -3.3357139f))
        xyz.add(xyz(-11.313669f, -3.804724f, -4.0296574f))
        xyz.add(xyz(-11.6726055f, -2.7805593f, -5.441473f))
        xyz.add(xyz(-13.979369f, -2.0722585f, -6.355564f))
        xyz.add(xyz(-15.649619f, -1.0241647f, -7.418015f))

        xyz.add(xyz(-17.415585f, 0.16750357f, -7.872668f))
        xyz.add(xyz(-19.473486f, -0.45943835f, -8.451752f))
        xyz.add(xyz(-22.057827f, -4.1780176f, -10.303863f))
        xyz.add(xyz(-22.24926f, -8.097601f, -12.328262f))
        xyz.add(xyz(-18.607254f, -11.485959f, -13.706577f))
        xyz.add(xyz(-14.400521f, -15.912839f, -17.439514f))
        xyz.add(xyz(-13.204067f, -21.622318f, -22.388048f))
        xyz.add(xyz(-16.50628f, -29.38491f, -28.944616f))
        xyz.add(xyz(-21.258596f, -38.511463f, -34.62538f))
        xyz.add(xyz(-22.947989f, -55.02253f, -41.30638f))

        xyz.add(xyz(-17.932453f, -65.41732f, -45.326466f))
        xyz.add(xyz(-13.653934f, -78.44431f, -49.52841f))
        xyz.add(xyz(-12.380906f, -81.607735f, -48.944542f))
        // Index 21 holds the largest magnitude in this sequence, so a peak search over these 26
        // entries lands here and leaves exactly four entries after it.
        xyz.add(xyz(77.994446f, 156.77377f, 108.37481f))
        xyz.add(xyz(56.979927f, 17.530445f, 103.68471f))
        xyz.add(xyz(39.79406f, 4.474738f, -41.928535f))
        xyz.add(xyz(-35.261894f, -24.795313f, -21.497887f))
        xyz.add(xyz(-94.25186f, -18.339247f, -0.78487384f))
        return xyz
    }

    /**
     * The entries stay near a y of 12 to 18 with small x and z until index 21. There the magnitude
     * jumps to about 180, and four entries follow it.
     */
    fun right_1_0() : ArrayList<xyz>{
        val xyz = ArrayList<xyz>()

        xyz.add(xyz(-5.7669086f, 13.089208f, 3.1586387f))
        xyz.add(xyz(-4.63267f, 15.687905f, 2.1009734f))
        xyz.add(xyz(-3.048565f, 17.530445f, 0.60301286f))
        xyz.add(xyz(-1.6750357f, 17.841522f, -0.40679437f))
        xyz.add(xyz(0.03828653f, 17.487371f, -1.0959519f))
        xyz.add(xyz(3.2926416f, 17.018362f, -2.1727605f))
        xyz.add(xyz(5.1399665f, 16.38185f, -2.6226273f))
        xyz.add(xyz(4.785816f, 15.30504f, -2.110545f))
        xyz.add(xyz(3.6611493f, 14.30959f, -1.7898953f))
        xyz.add(xyz(2.9241338f, 13.361999f, -1.301742f))
        xyz.add(xyz(2.6609137f, 12.744629f, -0.35893622f))
        xyz.add(xyz(3.8334389f, 12.261261f, 0.028714897f))
        xyz.add(xyz(4.4843097f, 12.036327f, -0.18664683f))
        xyz.add(xyz(4.900676f, 12.294762f, -0.5264398f))
        xyz.add(xyz(4.9341764f, 12.6584835f, -0.5838696f))
        xyz.add(xyz(3.823867f, 12.529266f, -1.8712541f))
        xyz.add(xyz(0.5838696f, 13.007849f, -1.588891f))
        xyz.add(xyz(0.7322299f, 13.137066f, -1.40703f))
        xyz.add(xyz(2.3259068f, 11.490745f, -1.8951832f))
        xyz.add(xyz(1.1055236f, 7.7003784f, -1.5171037f))
        xyz.add(xyz(-3.933941f, -0.416366f, -0.20100428f))
        xyz.add(xyz(-62.928696f, -146.81448f, 82.110245f))
        xyz.add(xyz(-37.05179f, -33.85965f, 115.07495f))
        xyz.add(xyz(25.22125f, -5.393615f, -21.043234f))
        xyz.add(xyz(7.4036574f, 20.971447f, 12.088972f))
        xyz.add(xyz(-8.877689f, -8.528324f, 3.6515777f))

        return xyz
    }

    /**
     * The sequence starts with an x of about 52, then swings negative while y grows toward -82.
     * Index 20 has a magnitude of about 193 and index 21 about 221. Because 221 is larger, the
     * peak still lands at index 21.
     */
    fun right_12_1() : ArrayList<xyz>{
        val xyz = ArrayList<xyz>()

        xyz.add(xyz(52.179752f, -4.580026f, 6.4943523f))
        xyz.add(xyz(27.958738f, -14.816887f, 11.265811f))
        xyz.add(xyz(-7.054293f, -23.484f, 6.484781f))
        xyz.add(xyz(-24.97239f, -23.27821f, 2.239762f))
        xyz.add(xyz(-31.643816f, -22.7757f, -3.9482985f))
        xyz.add(xyz(-29.002047f, -20.167429f, -11.395028f))
        xyz.add(xyz(-29.691204f, -15.022677f, -14.395735f))
        xyz.add(xyz(-34.926888f, -12.940847f, -18.769972f))
        xyz.add(xyz(-37.377224f, -4.6470275f, -22.636911f))
        xyz.add(xyz(-37.731377f, 0.77530223f, -23.866865f))
        xyz.add(xyz(-36.702423f, 2.3881223f, -26.905859f))
        xyz.add(xyz(-38.382244f, 1.8664683f, -30.643581f))
        xyz.add(xyz(-38.760326f, -1.6846073f, -33.385853f))
        xyz.add(xyz(-36.70721f, -8.140674f, -36.903427f))
        xyz.add(xyz(-35.501183f, -11.466816f, -38.281742f))
        xyz.add(xyz(-34.764168f, -20.646011f, -38.521034f))
        xyz.add(xyz(-29.16955f, -35.17575f, -38.013737f))
        xyz.add(xyz(-22.301903f, -50.99287f, -37.83188f))
        xyz.add(xyz(-21.028877f, -58.449173f, -38.032883f))
        xyz.add(xyz(-29.973566f, -82.70369f, -31.883108f))
        xyz.add(xyz(-98.00873f, -156.80247f, -55.118244f))
        xyz.add(xyz(156.61583f, 156.77377f, -5.881768f))
        xyz.add(xyz(45.738045f, -93.06977f, -32.04104f))
        xyz.add(xyz(-64.10122f, 29.662489f, 38.549747f))
        xyz.add(xyz(-40.751225f, -77.683365f, -14.678099f))
        xyz.add(xyz(16.956146f, -17.836737f, -0.1196454f))

        return xyz
    }

}
