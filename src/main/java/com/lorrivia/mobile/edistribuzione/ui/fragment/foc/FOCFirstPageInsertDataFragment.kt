/*
 * Drives the first data-entry step of a multi-step flow. The user types a practice code and a POD,
 * and the hosting activity, reached through FOCListener, handles navigation. onAttach gets the
 * listener from the activity. onViewCreated then attaches listeners, reads the fragment arguments
 * and prefills the two fields. A CompilationHelpFilter taken from the arguments holds the field
 * values. It is written back from the fields before the compilation-help list opens, so the next
 * prefill restores them.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.foc

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.model.CompilationHelpFilter
import com.lorrivia.mobile.edistribuzione.presenter.foc.FOCFirstPageInsertDataFragmentPresenter
import com.lorrivia.mobile.edistribuzione.presenter.foc.FocButtonPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.FOCListener
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.lorrivia.mobile.edistribuzione.ui.util.DialogUtil
import com.lorrivia.mobile.edistribuzione.ui.util.PodValidator
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import androidx.core.content.ContextCompat
import app.view2.BasePopupView

class FOCFirstPageInsertDataFragment : BaseFragment<FOCFirstPageInsertDataFragmentPresenter, BasePopupView>(), BasePopupView {


    /**
     * Assigned in onAttach by casting the host activity, so every later call goes to that
     * activity.
     */
    var focListener: FOCListener? = null

    /**
     * Set only in initData; printDataFromObject and saveInfoObjectState read it, so they must run
     * after initData.
     */
    private lateinit var compilationHelpFilter: CompilationHelpFilter

    private var podFromAction: String? = null
    private var requestIDFromAction: String? = null

    override val layoutResourceId: Int = R.layout.fragment_compilation_help_first_page_insert_data



    /**
     * The provider builds a new FocButtonPresenter on each lookup, passing this fragment as its
     * view and one injected instance.
     */
    override val fragmentModule = Kodein.Module {
        bind<FOCFirstPageInsertDataFragmentPresenter>() with provider {
            FocButtonPresenter(
                    this@FOCFirstPageInsertDataFragment,
                    instance()
            )
        }
    }

    override val presenter: FOCFirstPageInsertDataFragmentPresenter by injector.instance()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host activity does not implement FOCListener.
        focListener = activity as FOCListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun init() {
        // Listeners are attached before printDataFromObject calls setText, so the text watchers
        // also see the prefilled values. initData must precede initView because the prefill reads
        // the filter.
        initListeners()
        initData()
        initView()
    }

    private fun initData() {
        // Throws if the arguments are missing, the filter key is absent or the stored object is
        // not a CompilationHelpFilter.
        compilationHelpFilter =
            requireArguments().getParcelable<Parcelable>(KEY_COMPILATION_HELP_FILTER)!! as CompilationHelpFilter
        // getString returns null for an absent key; printDataFromObject skips null or empty
        // values.
        podFromAction = requireArguments().getString(KEY_POD_FROM_ACTION)
        requestIDFromAction = requireArguments().getString(KEY_REQUEST_ID_FROM_ACTION)
    }

    private fun initListeners() {
        view!!.findViewById<EditText>(ViewIdentifiers.txt_data_practice_code)
            .addTextChangedListener(FOCFirstPageTextWatcher(this))
        view!!.findViewById<EditText>(ViewIdentifiers.txt_data_pod)
            .addTextChangedListener(FOCFirstPageAltTextWatcher(this))
        view!!.findViewById<ImageView>(ViewIdentifiers.insertDataImageView).setOnClickListener(
            FOCFirstPageInsertDataClickListener(this)
        )
        view!!.findViewById<ConstraintLayout>(ViewIdentifiers.compilation_help).setOnClickListener(
            FOCFirstPageInsertDataClickListener(this)
        )
        view!!.findViewById<AppCompatButton>(ViewIdentifiers.go_ahead_button).setOnClickListener(
            FOCFirstPageInsertDataClickListener(this)
        )
    }

    private fun initView() {
        // modifico il menu e il subtitle dell'app bar
        focListener?.changeMenu()
        focListener?.setToolbarTitle()
        // inizializzo lo stepper
        focListener?.showStepper()
        // edito lo stepper
        focListener?.editStepper("FIRST")
        // The help row shows only when the user is fully POD-validated; a null listener or user
        // hides it.
        if (focListener?.user?.isFullValidatedPOD() == true) {
            view!!.findViewById<ConstraintLayout>(ViewIdentifiers.compilation_help).visibility =
                View.VISIBLE
        } else {
            view!!.findViewById<ConstraintLayout>(ViewIdentifiers.compilation_help).visibility =
                View.GONE
        }
        printDataFromObject()
    }


    /**
     * The method manages the data fill
     */
    private fun printDataFromObject() {
        // The POD field gets the part returned by PodValidator.getNumericalPart for the prefix
        // IT001E, since the go-ahead action adds that prefix back.
        if (podFromAction != null && podFromAction!!.isNotEmpty()) {
            view!!.findViewById<EditText>(ViewIdentifiers.txt_data_pod).setText(
                    PodValidator.getNumericalPart("IT001E", podFromAction!!)
            )
        }

        if (requestIDFromAction != null && requestIDFromAction!!.isNotEmpty()) {
            view!!.findViewById<EditText>(ViewIdentifiers.txt_data_practice_code)
                    .setText(requestIDFromAction)
        }

        // Filter values are applied after the action values and so take precedence. For example, a
        // request ID "A1" and a filter orderID "B2" leave "B2" in the field.
        if (compilationHelpFilter.orderID != null) {
            view!!.findViewById<EditText>(ViewIdentifiers.txt_data_practice_code)
                    .setText(compilationHelpFilter.orderID)

        }

        if (compilationHelpFilter.pod != null) {
            view!!.findViewById<EditText>(ViewIdentifiers.txt_data_pod)
                    .setText(compilationHelpFilter.pod)
        }
    }

    /**
     * The method fill data object
     */
    fun saveInfoObjectState() {
        // Stores the current text, empty strings included, so both filter fields are non-null
        // afterwards and override the action values on the next prefill.
        compilationHelpFilter.orderID =
            view!!.findViewById<EditText>(ViewIdentifiers.txt_data_practice_code).text.toString()

        compilationHelpFilter.pod =
            view!!.findViewById<EditText>(ViewIdentifiers.txt_data_pod).text.toString()
    }

    /**
     * Handling on click events
     */
    private class FOCFirstPageInsertDataClickListener(private val fragment: FOCFirstPageInsertDataFragment) :
        View.OnClickListener {
        /**
         * One listener class serves three views and dispatches on the clicked view's id; any other
         * id does nothing.
         */
        override fun onClick(view: View) {
            if (view.id == ViewIdentifiers.insertDataImageView)
                DialogUtil.showDialog(fragment.ctx, true, false,
                    "Dove trovi i dati necessari per comunicare il completamento delle opere",
                    "file:///android_asset/popup_msg/foc_first_page_insert_data_fragment.html", false,
                        ContextCompat.getDrawable(fragment.ctx, R.drawable.ic_close_popup_dialog)!!, false, null, true)
            else if (view.id == ViewIdentifiers.compilation_help) {
                // salvo le informazioni dell'oggetto
                fragment.saveInfoObjectState()
                // State is saved first so that values typed so far survive the trip to the POD
                // list and back.
                fragment.focListener?.openCompilationHelpPODList()
            }  else if (view.id == ViewIdentifiers.go_ahead_button) {

                // The practice code is sent as typed. The POD gets the IT001E prefix added to the
                // raw field text, so a field value "123" is sent as "IT001E123".
                fragment.focListener?.onGoAheadButtonPress(fragment.view!!.findViewById<EditText>(
                    ViewIdentifiers.txt_data_practice_code).text.toString(),"IT001E" + fragment.view!!.findViewById<EditText>(
                    ViewIdentifiers.txt_data_pod).text)
            }

        }
    }

    companion object {
        /**
         * Argument keys read by initData; whoever creates this fragment must store values under
         * these same strings.
         */
        private const val KEY_COMPILATION_HELP_FILTER = "KEY_COMPILATION_HELP_FILTER"
        private const val KEY_POD_FROM_ACTION = "KEY_POD_FROM_ACTION"
        private const val KEY_REQUEST_ID_FROM_ACTION = "KEY_REQUEST_ID_FROM_ACTION"
    }
}
