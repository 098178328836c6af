/*
 * Shows the privacy policy or the terms and conditions as plain text read from bundled assets. The
 * text is chosen by a radio group and by whether the device language is Spanish. On view creation
 * the fragment hides the host's action and bottom bars and wires the close button to pop the back
 * stack. It then loads privacy first, and each radio change calls load again. load picks a reader,
 * which logs an analytics event, then joins the lines and writes them into the terms view.
 */
package com.quamerel.app.feature.bike.terms

import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.quamerel.com.quamerel.R
import com.quamerel.app.MainActivity
import com.quamerel.app.ui.base.BaseFragment
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.Locale

class TermsFragment : BaseFragment(R.layout.fragment_terms) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as MainActivity).apply {
            hideActionBar()
            hideBottomBar()
        }

        requireView().findViewById<AppCompatImageView>(R.id.closeButton).setOnClickListener {
            navController.popBackStack()
        }

        requireView().findViewById<RadioGroup>(R.id.radioGroup).setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == requireView().findViewById<RadioButton>(R.id.termsButton).id) {
                load("terms")
            }
            if (checkedId == requireView().findViewById<RadioButton>(R.id.privacyButton).id) {
                load("privacy")
            }
        }
        // Called directly, without a radio change event, so privacy text is shown as soon as the
        // screen opens.
        load("privacy")
    }

    private fun load(mode: String) {
        var reader: BufferedReader? = null
        // Stays empty if opening or reading fails, so the view is then cleared rather than keeping
        // earlier text.
        var text = ""

        try {
            reader = if (mode == "terms") displayTermsAndConditions() else displayPrivacy()
            for (line in reader.readLines()) {
                // Every line gets a trailing newline, so lines "a" and "b" become "a", newline,
                // "b", newline.
                text += line + "\n"
            }
        } catch (e: IOException) {
            Toast.makeText(requireContext(), "Error reading file!", Toast.LENGTH_LONG).show()
            e.printStackTrace()
        } finally {
            // The reader is still null when opening the asset threw, so there is nothing to close.
            reader?.let {
                try {
                    it.close()
                } catch (ex: IOException) {
                    // Closing errors are ignored
                }
            }
            // Done in finally so the view is updated after success and after a caught read error
            // alike.
            requireView().findViewById<AppCompatTextView>(R.id.terms).text = text
        }
    }

    private fun isLanguageSpanish(): Boolean {
        // Compares only the language code, so any Spanish region, such as es-MX, counts as
        // Spanish.
        return Locale.getDefault().language == Locale("es").language
    }

    /**
     * @return BufferedReader for terms and conditions.
     */
    private fun displayTermsAndConditions(): BufferedReader {
        // The event is logged before the asset is opened, so it is recorded even when opening
        // fails.
        analyticsHelper.logEvent("terms_open", null)
        val type = sportManager.getCurrentType()
        return when (type) {
            "CYCLING" -> displayTextDependingOnTheLanguage("terms-quamerel-app-")
            else -> displayTextDependingOnTheLanguage("terms-quamerel-app-")
        }
    }

    /**
     * @return BufferedReader for privacy.
     */
    private fun displayPrivacy(): BufferedReader {
        analyticsHelper.logEvent("privacy_open", null)
        return displayTextDependingOnTheLanguage("privacy-quamerel-")
    }

    /**
     * Select which file to load according to language.
     */
    private fun displayTextDependingOnTheLanguage(file: String): BufferedReader {
        // Spanish selects the "es" suffix; every other language falls back to the "en" asset.
        return if (isLanguageSpanish()) {
            // For example, the prefix "privacy-quamerel-" opens the asset "privacy-quamerel-es.txt".
            BufferedReader(InputStreamReader(requireActivity().assets.open("${file}es.txt")))
        } else {
            BufferedReader(InputStreamReader(requireActivity().assets.open("${file}en.txt")))
        }
    }

}
