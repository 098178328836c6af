/*
 * Maps each tracked exercise to the fixed identifier string that action ids are compared against.
 */
package com.quamerel.storage.repetitions

enum class RepType(val id: String) {
    SQUATS("00EFFCBC-97D5-4582-A628-E6B924B279AB"), CRUNCHES("D9138708-953F-4CB3-6E01-08D8E9388A5A"),
    PUSH_UPS("B7A369EC-F488-43BC-6E02-08D8E9388A5A"), KNEES_UPS("85923674-D5D3-4D11-B6CB-D0FDAEEFE8B1"),
    JUMPING_JACKS(
        "06FAEE57-7ACE-4048-AA5B-8CC6972E4138"
    )
}
