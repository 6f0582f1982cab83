package com.lorrivia.mobile.edistribuzione.util

import android.content.Context
import android.graphics.Typeface
import android.widget.TextView
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers.applyColorAndTypeface
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers.applyDrawableAndColor

/**
 * Styles a three- or four-step indicator. The chosen step's number gets drawable 2131230839 with
 * color 2131099818, and its label gets color 2131099706. Every other step gets drawable
 * 2131230837, and color 2131099726 on both number and label. All numbers are bold in every state.
 */
object StepperHighlighter {

    /**
     * Every branch restyles all three steps, not just the highlighted one. So a later call with a
     * different step fully replaces the earlier highlight. A stepToHighlight other than FIRST,
     * SECOND or THIRD matches no branch, and the views stay as they were.
     */
    private fun editThreeStepper(
        context: Context,
        stepToHighlight: String,
        firstNumber: TextView,
        textFirstNumber: TextView ,
        secondNumber: TextView,
        textSecondNumber: TextView ,
        thirdNumber: TextView,
        textThirdNumber: TextView,
    ) {

        // FIRST STEP
        when (stepToHighlight) {
            "FIRST" -> {

                // Highlighted number: drawable 2131230839 tinted with color 2131099818.
                applyDrawableAndColor(
                    context,
                    2131230839,
                    firstNumber,
                    context,
                    2131099818
                )
                // Numbers are bold whether highlighted or not. Switching steps therefore changes
                // only drawables and colors, never the weight.
                firstNumber.setTypeface(null, Typeface.BOLD)
                // The highlighted label uses color 2131099706, while the others use 2131099726.
                applyColorAndTypeface(
                    context,
                    2131099706,
                    textFirstNumber,
                    null,
                    Typeface.BOLD
                )


                // Steps after the highlighted one use the same default style as the steps before
                // it. Finished and pending steps are not told apart.
                applyDrawableAndColor(
                    context,
                    2131230837,
                    secondNumber,
                    context,
                    2131099726
                )
                secondNumber.setTypeface(null, Typeface.BOLD)
                applyColorAndTypeface(
                    context,
                    2131099726,
                    textSecondNumber,
                    null,
                    Typeface.BOLD
                )

                applyDrawableAndColor(
                    context,
                    2131230837,
                    thirdNumber,
                    context,
                    2131099726
                )
                thirdNumber.setTypeface(null, Typeface.BOLD)
                applyColorAndTypeface(
                    context,
                    2131099726,
                    textThirdNumber,
                    null,
                    Typeface.BOLD
                )
            }
            // SECOND STEP
            "SECOND" -> {

                // With SECOND chosen, the first step goes back to the default style. This is what
                // clears a highlight left by an earlier FIRST call.
                applyDrawableAndColor(
                    context,
                    2131230837,
                    firstNumber,
                    context,
                    2131099726
                )
                firstNumber.setTypeface(null, Typeface.BOLD)
                applyColorAndTypeface(
                    context,
                    2131099726,
                    textFirstNumber,
                    null,
                    Typeface.BOLD
                )

                applyDrawableAndColor(
                    context,
                    2131230839,
                    secondNumber,
                    context,
                    2131099818
                )
                secondNumber.setTypeface(null, Typeface.BOLD)
                applyColorAndTypeface(
                    context,
                    2131099706,
                    textSecondNumber,
                    null,
                    Typeface.BOLD
                )

                applyDrawableAndColor(
                    context,
                    2131230837,
                    thirdNumber,
                    context,
                    2131099726
                )
                thirdNumber.setTypeface(null, Typeface.BOLD)
                applyColorAndTypeface(
                    context,
                    2131099726,
                    textThirdNumber,
                    null,
                    Typeface.BOLD
                )
            }
            // THIRD STEP
            "THIRD" -> {
                // With THIRD chosen, both earlier steps take the default style, identical to a
                // pending step.
                applyDrawableAndColor(
                    context,
                    2131230837,
                    firstNumber,
                    context,
                    2131099726
                )
                firstNumber.setTypeface(null, Typeface.BOLD)
                applyColorAndTypeface(
                    context,
                    2131099726,
                    textFirstNumber,
                    null,
                    Typeface.BOLD
                )

                applyDrawableAndColor(
                    context,
                    2131230837,
                    secondNumber,
                    context,
                    2131099726
                )
                secondNumber.setTypeface(null, Typeface.BOLD)
                applyColorAndTypeface(
                    context,
                    2131099726,
                    textSecondNumber,
                    null,
                    Typeface.BOLD
                )

                applyDrawableAndColor(
                    context,
                    2131230839,
                    thirdNumber,
                    context,
                    2131099818
                )
                thirdNumber.setTypeface(null, Typeface.BOLD)
                applyColorAndTypeface(
                    context,
                    2131099706,
                    textThirdNumber,
                    null,
                    Typeface.BOLD
                )
            }
        }
    }

    /**
     * Same scheme as editThreeStepper across four number/label pairs. FOURTH is valid here. Any
     * other unknown string leaves all eight views untouched.
     */
    private fun editFourStepper(
        context: Context,
        stepToHighlight: String,

        firstNumber: TextView,
        textFirstNumber: TextView,
        secondNumber: TextView,
        textSecondNumber: TextView,
        thirdNumber: TextView,
        textThirdNumber: TextView,
        fourthNumber: TextView,
        textFourthNumber: TextView,
    ) {

        // Matching is exact and case-sensitive, so "first" or " FIRST" selects no branch.
        when (stepToHighlight) {
            "FIRST" -> {

                applyDrawableAndColor(
                    context,
                    2131230839,
                    firstNumber,
                    context,
                    2131099818
                )
                firstNumber.setTypeface(null, Typeface.BOLD)
                applyColorAndTypeface(
                    context,
                    2131099706,
                    textFirstNumber,
                    null,
                    Typeface.BOLD
                )


                applyDrawableAndColor(
                    context,
                    2131230837,
                    secondNumber,
                    context,
                    2131099726
                )
                secondNumber.setTypeface(null, Typeface.BOLD)
                applyColorAndTypeface(
                    context,
                    2131099726,
                    textSecondNumber,
                    null,
                    Typeface.BOLD
                )

                applyDrawableAndColor(
                    context,
                    2131230837,
                    thirdNumber,
                    context,
                    2131099726
                )
                thirdNumber.setTypeface(null, Typeface.BOLD)
                applyColorAndTypeface(
                    context,
                    2131099726,
                    textThirdNumber,
                    null,
                    Typeface.BOLD
                )

                applyDrawableAndColor(
                    context,
                    2131230837,
                    fourthNumber,
                    context,
                    2131099726
                )
                fourthNumber.setTypeface(null, Typeface.BOLD)
                applyColorAndTypeface(
                    context,
                    2131099726,
                    textFourthNumber,
                    null,
                    Typeface.BOLD
                )



            }
            "SECOND" -> {

                applyDrawableAndColor(
                    context,
                    2131230837,
                    firstNumber,
                    context,
                    2131099726
                )
                firstNumber.setTypeface(null, Typeface.BOLD)
                applyColorAndTypeface(
                    context,
                    2131099726,
                    textFirstNumber,
                    null,
                    Typeface.BOLD
                )

                applyDrawableAndColor(
                    context,
                    2131230839,
                    secondNumber,
                    context,
                    2131099818
                )
                secondNumber.setTypeface(null, Typeface.BOLD)
                applyColorAndTypeface(
                    context,
                    2131099706,
                    textSecondNumber,
                    null,
                    Typeface.BOLD
                )

                applyDrawableAndColor(
                    context,
                    2131230837,
                    thirdNumber,
                    context,
                    2131099726
                )
                thirdNumber.setTypeface(null, Typeface.BOLD)
                applyColorAndTypeface(
                    context,
                    2131099726,
                    textThirdNumber,
                    null,
                    Typeface.BOLD
                )

                applyDrawableAndColor(
                    context,
                    2131230837,
                    fourthNumber,
                    context,
                    2131099726
                )
                fourthNumber.setTypeface(null, Typeface.BOLD)
                applyColorAndTypeface(
                    context,
                    2131099726,
                    textFourthNumber,
                    null,
                    Typeface.BOLD
                )

            }
            "THIRD" -> {


                applyDrawableAndColor(
                    context,
                    2131230837,
                    firstNumber,
                    context,
                    2131099726
                )
                firstNumber.setTypeface(null, Typeface.BOLD)
                applyColorAndTypeface(
                    context,
                    2131099726,
                    textFirstNumber,
                    null,
                    Typeface.BOLD
                )

                applyDrawableAndColor(
                    context,
                    2131230837,
                    secondNumber,
                    context,
                    2131099726
                )
                secondNumber.setTypeface(null, Typeface.BOLD)
                applyColorAndTypeface(
                    context,
                    2131099726,
                    textSecondNumber,
                    null,
                    Typeface.BOLD
                )


                applyDrawableAndColor(
                    context,
                    2131230839,
                    thirdNumber,
                    context,
                    2131099818
                )
                thirdNumber.setTypeface(null, Typeface.BOLD)
                applyColorAndTypeface(
                    context,
                    2131099706,
                    textThirdNumber,
                    null,
                    Typeface.BOLD
                )

                applyDrawableAndColor(
                    context,
                    2131230837,
                    fourthNumber,
                    context,
                    2131099726
                )
                fourthNumber.setTypeface(null, Typeface.BOLD)
                applyColorAndTypeface(
                    context,
                    2131099726,
                    textFourthNumber,
                    null,
                    Typeface.BOLD
                )
            }
            "FOURTH" -> {

                // With FOURTH chosen, the first three pairs all take the default drawable
                // 2131230837 and color 2131099726.
                applyDrawableAndColor(
                    context,
                    2131230837,
                    firstNumber,
                    context,
                    2131099726
                )
                firstNumber.setTypeface(null, Typeface.BOLD)
                applyColorAndTypeface(
                    context,
                    2131099726,
                    textFirstNumber,
                    null,
                    Typeface.BOLD
                )

                applyDrawableAndColor(
                    context,
                    2131230837,
                    secondNumber,
                    context,
                    2131099726
                )
                secondNumber.setTypeface(null, Typeface.BOLD)
                applyColorAndTypeface(
                    context,
                    2131099726,
                    textSecondNumber,
                    null,
                    Typeface.BOLD
                )

                applyDrawableAndColor(
                    context,
                    2131230837,
                    thirdNumber,
                    context,
                    2131099726
                )
                thirdNumber.setTypeface(null, Typeface.BOLD)
                applyColorAndTypeface(
                    context,
                    2131099726,
                    textThirdNumber,
                    null,
                    Typeface.BOLD
                )

                applyDrawableAndColor(
                    context,
                    2131230839,
                    fourthNumber,
                    context,
                    2131099818
                )
                fourthNumber.setTypeface(null, Typeface.BOLD)
                applyColorAndTypeface(
                    context,
                    2131099706,
                    textFourthNumber,
                    null,
                    Typeface.BOLD
                )
            }
        }

    }

    /**
     * Entry point. The four-step layout is used only when both fourthNumber and textFourthNumber
     * are given. If either one is null, the fourth pair is ignored and the three-step version
     * runs, and there a stepToHighlight of FOURTH highlights nothing.
     */
    fun highLightStep(
        context: Context,
        stepToHighlight: String,
        firstNumber: TextView,
        textFirstNumber: TextView,
        secondNumber: TextView,
        textSecondNumber: TextView,
        thirdNumber: TextView,
        textThirdNumber: TextView,
        fourthNumber: TextView? = null,
        textFourthNumber: TextView? = null
    ) {
        // A fourth view passed without its partner is not styled at all. It keeps whatever look it
        // had before.
        if (fourthNumber == null || textFourthNumber == null) {
            editThreeStepper(
                context,
                stepToHighlight,
                firstNumber,
                textFirstNumber,
                secondNumber,
                textSecondNumber,
                thirdNumber,
                textThirdNumber,

                )
        } else {
            // Both fourth views are smart-cast to non-null here, because the null check above
            // failed.
            editFourStepper(
                context,
                stepToHighlight,
                firstNumber,
                textFirstNumber,
                secondNumber,
                textSecondNumber,
                thirdNumber,
                textThirdNumber,
                fourthNumber,
                textFourthNumber
            )
        }
    }


}
