/*
 * Restyles the number badges and labels of a step indicator so that one chosen step stands out.
 * highLightStep is the only public entry point. It picks the three-step or four-step routine
 * depending on whether both fourth views were passed. Each routine restyles every pair, not only
 * the chosen one, so calling it again on the same views moves the highlight. Numbers are styled
 * through applyDrawableAndColor plus a direct setTypeface call, and labels through
 * applyColorAndTypeface.
 */
package com.lorrivia.mobile.edistribuzione.util

import com.lorrivia.mobile.edistribuzione.R
import android.content.Context
import android.graphics.Typeface
import android.widget.TextView
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers.applyColorAndTypeface
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers.applyDrawableAndColor

/**
 * Styles a three- or four-step indicator. The chosen step's number gets drawable R.drawable.stepper_number_highlighted with
 * color R.color.stepper_highlight_number_color, and its label gets color R.color.trackpay_action_enabled. Every other step gets drawable
 * R.drawable.stepper_number_default, and color R.color.stepper_default_color on both number and label. All numbers are bold in every state.
 */
object StepperHighlighter {

    /**
     * Handles an indicator with no fourth step. stepToHighlight is matched exactly against
     * "FIRST", "SECOND" and "THIRD". Any other string, including "FOURTH" or a value in another
     * case, matches no branch and leaves all six views as they were.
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

                // Highlighted number: drawable R.drawable.stepper_number_highlighted tinted with color R.color.stepper_highlight_number_color.
                applyDrawableAndColor(
                    context,
                    R.drawable.stepper_number_highlighted,
                    firstNumber,
                    context,
                    R.color.stepper_highlight_number_color
                )
                // A null base typeface makes Android use its default family in bold, which
                // replaces any font family the layout had set on this view.
                firstNumber.setTypeface(null, Typeface.BOLD)
                // The highlighted label uses color R.color.trackpay_action_enabled, while the others use R.color.stepper_default_color.
                applyColorAndTypeface(
                    context,
                    R.color.trackpay_action_enabled,
                    textFirstNumber,
                    null,
                    Typeface.BOLD
                )


                // The steps after the chosen one are reset to the default look as well, which
                // clears any highlight left from an earlier call.
                applyDrawableAndColor(
                    context,
                    R.drawable.stepper_number_default,
                    secondNumber,
                    context,
                    R.color.stepper_default_color
                )
                // Numbers in the default state are bolded too, so moving the highlight changes
                // only the drawable and colors, never the weight.
                secondNumber.setTypeface(null, Typeface.BOLD)
                // Labels get bold through the helper's last argument, with null passed where a
                // typeface could go, rather than through a direct setTypeface call as the numbers
                // do.
                applyColorAndTypeface(
                    context,
                    R.color.stepper_default_color,
                    textSecondNumber,
                    null,
                    Typeface.BOLD
                )

                // The three branches differ only in which pair receives the highlighted drawable
                // and colors; every other call is the same.
                applyDrawableAndColor(
                    context,
                    R.drawable.stepper_number_default,
                    thirdNumber,
                    context,
                    R.color.stepper_default_color
                )
                thirdNumber.setTypeface(null, Typeface.BOLD)
                applyColorAndTypeface(
                    context,
                    R.color.stepper_default_color,
                    textThirdNumber,
                    null,
                    Typeface.BOLD
                )
            }
            // SECOND STEP
            "SECOND" -> {

                // Resetting the first pair matters when the highlight moves forward from FIRST,
                // since its highlighted badge would otherwise stay.
                applyDrawableAndColor(
                    context,
                    R.drawable.stepper_number_default,
                    firstNumber,
                    context,
                    R.color.stepper_default_color
                )
                // The first number is bolded again even as it loses the highlight, so its weight
                // stays the same in both states.
                firstNumber.setTypeface(null, Typeface.BOLD)
                applyColorAndTypeface(
                    context,
                    R.color.stepper_default_color,
                    textFirstNumber,
                    null,
                    Typeface.BOLD
                )

                // The second pair takes the highlight here, after the first pair has been reset.
                applyDrawableAndColor(
                    context,
                    R.drawable.stepper_number_highlighted,
                    secondNumber,
                    context,
                    R.color.stepper_highlight_number_color
                )
                secondNumber.setTypeface(null, Typeface.BOLD)
                applyColorAndTypeface(
                    context,
                    R.color.trackpay_action_enabled,
                    textSecondNumber,
                    null,
                    Typeface.BOLD
                )

                // The third pair is reset even though it comes after the chosen step, so going
                // back from THIRD to SECOND also clears it.
                applyDrawableAndColor(
                    context,
                    R.drawable.stepper_number_default,
                    thirdNumber,
                    context,
                    R.color.stepper_default_color
                )
                thirdNumber.setTypeface(null, Typeface.BOLD)
                applyColorAndTypeface(
                    context,
                    R.color.stepper_default_color,
                    textThirdNumber,
                    null,
                    Typeface.BOLD
                )
            }
            // THIRD STEP
            "THIRD" -> {
                // With THIRD chosen, both earlier steps get the same default look as any later
                // step; nothing here marks a step as done.
                applyDrawableAndColor(
                    context,
                    R.drawable.stepper_number_default,
                    firstNumber,
                    context,
                    R.color.stepper_default_color
                )
                firstNumber.setTypeface(null, Typeface.BOLD)
                applyColorAndTypeface(
                    context,
                    R.color.stepper_default_color,
                    textFirstNumber,
                    null,
                    Typeface.BOLD
                )

                applyDrawableAndColor(
                    context,
                    R.drawable.stepper_number_default,
                    secondNumber,
                    context,
                    R.color.stepper_default_color
                )
                secondNumber.setTypeface(null, Typeface.BOLD)
                applyColorAndTypeface(
                    context,
                    R.color.stepper_default_color,
                    textSecondNumber,
                    null,
                    Typeface.BOLD
                )

                // The last of the three pairs takes the highlight only in this branch.
                applyDrawableAndColor(
                    context,
                    R.drawable.stepper_number_highlighted,
                    thirdNumber,
                    context,
                    R.color.stepper_highlight_number_color
                )
                thirdNumber.setTypeface(null, Typeface.BOLD)
                applyColorAndTypeface(
                    context,
                    R.color.trackpay_action_enabled,
                    textThirdNumber,
                    null,
                    Typeface.BOLD
                )
            }
        }
    }

    /**
     * The same pattern with four pairs and a "FOURTH" branch. Each branch writes all eight views,
     * so after a matched call the styling depends only on stepToHighlight and not on what was
     * shown before. An unmatched string leaves all eight views untouched.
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

        // Matching is exact and case-sensitive; for example "Second" changes nothing.
        when (stepToHighlight) {
            "FIRST" -> {

                // The first pair is highlighted here, and the three pairs after it are each set to
                // the default look below.
                applyDrawableAndColor(
                    context,
                    R.drawable.stepper_number_highlighted,
                    firstNumber,
                    context,
                    R.color.stepper_highlight_number_color
                )
                firstNumber.setTypeface(null, Typeface.BOLD)
                applyColorAndTypeface(
                    context,
                    R.color.trackpay_action_enabled,
                    textFirstNumber,
                    null,
                    Typeface.BOLD
                )


                applyDrawableAndColor(
                    context,
                    R.drawable.stepper_number_default,
                    secondNumber,
                    context,
                    R.color.stepper_default_color
                )
                secondNumber.setTypeface(null, Typeface.BOLD)
                applyColorAndTypeface(
                    context,
                    R.color.stepper_default_color,
                    textSecondNumber,
                    null,
                    Typeface.BOLD
                )

                applyDrawableAndColor(
                    context,
                    R.drawable.stepper_number_default,
                    thirdNumber,
                    context,
                    R.color.stepper_default_color
                )
                thirdNumber.setTypeface(null, Typeface.BOLD)
                applyColorAndTypeface(
                    context,
                    R.color.stepper_default_color,
                    textThirdNumber,
                    null,
                    Typeface.BOLD
                )

                // The fourth pair exists only on this path, so this routine must reset it in every
                // branch where another step is chosen.
                applyDrawableAndColor(
                    context,
                    R.drawable.stepper_number_default,
                    fourthNumber,
                    context,
                    R.color.stepper_default_color
                )
                fourthNumber.setTypeface(null, Typeface.BOLD)
                applyColorAndTypeface(
                    context,
                    R.color.stepper_default_color,
                    textFourthNumber,
                    null,
                    Typeface.BOLD
                )



            }
            "SECOND" -> {

                // With SECOND chosen, the first pair goes back to default, which covers moving
                // forward from FIRST.
                applyDrawableAndColor(
                    context,
                    R.drawable.stepper_number_default,
                    firstNumber,
                    context,
                    R.color.stepper_default_color
                )
                firstNumber.setTypeface(null, Typeface.BOLD)
                applyColorAndTypeface(
                    context,
                    R.color.stepper_default_color,
                    textFirstNumber,
                    null,
                    Typeface.BOLD
                )

                // The second pair is the only highlighted one in this branch.
                applyDrawableAndColor(
                    context,
                    R.drawable.stepper_number_highlighted,
                    secondNumber,
                    context,
                    R.color.stepper_highlight_number_color
                )
                secondNumber.setTypeface(null, Typeface.BOLD)
                applyColorAndTypeface(
                    context,
                    R.color.trackpay_action_enabled,
                    textSecondNumber,
                    null,
                    Typeface.BOLD
                )

                applyDrawableAndColor(
                    context,
                    R.drawable.stepper_number_default,
                    thirdNumber,
                    context,
                    R.color.stepper_default_color
                )
                thirdNumber.setTypeface(null, Typeface.BOLD)
                applyColorAndTypeface(
                    context,
                    R.color.stepper_default_color,
                    textThirdNumber,
                    null,
                    Typeface.BOLD
                )

                // The fourth pair is reset after the second step is chosen, which covers a jump
                // back from FOURTH.
                applyDrawableAndColor(
                    context,
                    R.drawable.stepper_number_default,
                    fourthNumber,
                    context,
                    R.color.stepper_default_color
                )
                fourthNumber.setTypeface(null, Typeface.BOLD)
                applyColorAndTypeface(
                    context,
                    R.color.stepper_default_color,
                    textFourthNumber,
                    null,
                    Typeface.BOLD
                )

            }
            "THIRD" -> {


                // With THIRD chosen, the first two pairs revert to default in the same way as in
                // the three-step routine.
                applyDrawableAndColor(
                    context,
                    R.drawable.stepper_number_default,
                    firstNumber,
                    context,
                    R.color.stepper_default_color
                )
                firstNumber.setTypeface(null, Typeface.BOLD)
                applyColorAndTypeface(
                    context,
                    R.color.stepper_default_color,
                    textFirstNumber,
                    null,
                    Typeface.BOLD
                )

                applyDrawableAndColor(
                    context,
                    R.drawable.stepper_number_default,
                    secondNumber,
                    context,
                    R.color.stepper_default_color
                )
                secondNumber.setTypeface(null, Typeface.BOLD)
                applyColorAndTypeface(
                    context,
                    R.color.stepper_default_color,
                    textSecondNumber,
                    null,
                    Typeface.BOLD
                )


                // The third pair takes the highlight; the fourth pair after it is still reset
                // below.
                applyDrawableAndColor(
                    context,
                    R.drawable.stepper_number_highlighted,
                    thirdNumber,
                    context,
                    R.color.stepper_highlight_number_color
                )
                thirdNumber.setTypeface(null, Typeface.BOLD)
                applyColorAndTypeface(
                    context,
                    R.color.trackpay_action_enabled,
                    textThirdNumber,
                    null,
                    Typeface.BOLD
                )

                // Without this reset, going back from FOURTH to THIRD would leave two highlighted
                // badges.
                applyDrawableAndColor(
                    context,
                    R.drawable.stepper_number_default,
                    fourthNumber,
                    context,
                    R.color.stepper_default_color
                )
                fourthNumber.setTypeface(null, Typeface.BOLD)
                applyColorAndTypeface(
                    context,
                    R.color.stepper_default_color,
                    textFourthNumber,
                    null,
                    Typeface.BOLD
                )
            }
            "FOURTH" -> {

                // With FOURTH chosen, the first three pairs all take the default drawable
                // R.drawable.stepper_number_default and color R.color.stepper_default_color.
                applyDrawableAndColor(
                    context,
                    R.drawable.stepper_number_default,
                    firstNumber,
                    context,
                    R.color.stepper_default_color
                )
                firstNumber.setTypeface(null, Typeface.BOLD)
                applyColorAndTypeface(
                    context,
                    R.color.stepper_default_color,
                    textFirstNumber,
                    null,
                    Typeface.BOLD
                )

                applyDrawableAndColor(
                    context,
                    R.drawable.stepper_number_default,
                    secondNumber,
                    context,
                    R.color.stepper_default_color
                )
                secondNumber.setTypeface(null, Typeface.BOLD)
                applyColorAndTypeface(
                    context,
                    R.color.stepper_default_color,
                    textSecondNumber,
                    null,
                    Typeface.BOLD
                )

                applyDrawableAndColor(
                    context,
                    R.drawable.stepper_number_default,
                    thirdNumber,
                    context,
                    R.color.stepper_default_color
                )
                thirdNumber.setTypeface(null, Typeface.BOLD)
                applyColorAndTypeface(
                    context,
                    R.color.stepper_default_color,
                    textThirdNumber,
                    null,
                    Typeface.BOLD
                )

                // The fourth pair is highlighted last, once the first three have been reset.
                applyDrawableAndColor(
                    context,
                    R.drawable.stepper_number_highlighted,
                    fourthNumber,
                    context,
                    R.color.stepper_highlight_number_color
                )
                fourthNumber.setTypeface(null, Typeface.BOLD)
                applyColorAndTypeface(
                    context,
                    R.color.trackpay_action_enabled,
                    textFourthNumber,
                    null,
                    Typeface.BOLD
                )
            }
        }

    }

    /**
     * Passing a fourth number without its label, or a label without its number, falls back to the
     * three-step routine and leaves the fourth view that was passed unstyled.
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
        // Both fourth views must be non-null for the four-step path; this check also smart-casts
        // them to TextView for editFourStepper.
        if (fourthNumber == null || textFourthNumber == null) {
            // On this path a "FOURTH" request matches no branch, so nothing changes.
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
            // Only on this path can stepToHighlight be "FOURTH" and take effect.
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
