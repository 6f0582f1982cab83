/*
 * Shows the saved drafts handed to this fragment through its arguments and sends every user action
 * back to the hosting request activity. When the view is created, onViewCreated runs init, which
 * reads the draft type, wires the new-request button, lets the host adjust its menu and stepper,
 * and only then fills the adapter from the argument list and attaches it. The adapter calls back
 * into onDraftClick, which either confirms a deletion through a popup or asks the host to resume
 * the draft by its id. Each call to the host goes through a type check over a fixed list of
 * activity classes, so a host outside that list receives none of these calls.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.others

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.model.DraftItemView
import com.lorrivia.mobile.edistribuzione.model.DraftType
import com.lorrivia.mobile.edistribuzione.model.DraftTypeEnum
import com.lorrivia.mobile.edistribuzione.presenter.others.DraftsFragmentPresenter
import com.lorrivia.mobile.edistribuzione.presenter.others.DraftsPresenterImpl
import com.lorrivia.mobile.edistribuzione.ui.activity.CollectiveConnectionActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.DemolitionGripActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.DemolitionGripSPIDActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.NetworkPowerOutageActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.NewConnectionActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.OtherRequestsActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.PowerDecreaseActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.PowerDecreaseSPIDActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.PowerIncreaseActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.RequestTracedImplantsActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.ShiftCounterActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.ShiftImplantsActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.SubdivisionActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.VerifyCounterActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.VerifyTensionActivity
import com.lorrivia.mobile.edistribuzione.ui.adapter.DraftAdapter
import com.lorrivia.mobile.edistribuzione.ui.adapter.DraftListener
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import app.view2.BaseErrorView

/**
 * Acts as its own error view and as the DraftListener of its adapter, so row clicks come back to
 * onDraftClick.
 */
class DraftsFragment : BaseFragment<DraftsFragmentPresenter, BaseErrorView>(), BaseErrorView, DraftListener {

    companion object {
        /**
         * Bundle keys: KEY_DRAFT_LIST holds a parcelable ArrayList of DraftItemView and
         * KEY_DRAFT_TYPE a parcelable DraftType; both are read with a non-null assertion, so an
         * argument bundle missing either one throws when the view is created.
         */
        const val KEY_DRAFT_LIST = "KEY_DRAFT_LIST"
        const val KEY_DRAFT_TYPE = "KEY_DRAFT_TYPE"

        /** The draft activities open the list through here; DraftsFragmentFactory fills the arguments. */
        fun newInstance(draftList: ArrayList<DraftItemView>, draftType: DraftType) =
            DraftsFragmentFactory.newInstance(draftList, draftType)
    }

    /**
     * Set in initData; initRecyclerView reads it, so initData must run first or the lateinit
     * access throws.
     */
    private lateinit var draftType: DraftType
    /**
     * Built once with the fragment instance rather than per view, so the rows it holds outlive a
     * destroyed view and are reattached to the next RecyclerView.
     */
    private val draftsRecyclerViewAdapter = DraftAdapter(this)
    /**
     * Guards against adding the argument list a second time when the same fragment instance
     * creates a new view; it is never reset to false.
     */
    private var draftsLoaded = false

    /**
     * Resolved from the Kodein container through the binding declared in fragmentModule.
     */
    override val presenter: DraftsFragmentPresenter by instance()

    override val layoutResourceId: Int
        get() = R.layout.fragment_drafts

    /**
     * The provider binding builds a new DraftsPresenterImpl on each resolution, passing this
     * fragment as the view and a second dependency taken from the container.
     */
    override val fragmentModule: Kodein.Module = Kodein.Module {
        bind<DraftsFragmentPresenter>() with provider {
            DraftsPresenterImpl(
                this@DraftsFragment,
                instance()
            )
        }
    }

    /**
     * Order matters: initData sets draftType before initView ends by calling initRecyclerView,
     * which reads it; the view must already exist because the later steps call requireView.
     */
    private fun init() {
        initData()
        initListeners()
        initView()
    }

    private fun initData() {
        val args = this.requireArguments()
        // Throws IllegalStateException if the fragment has no arguments and NullPointerException
        // if the type is absent.
        draftType = args.getParcelable(KEY_DRAFT_TYPE)!!
    }

    /**
     * The button only forwards the press; what a new request means is decided by the host
     * activity.
     */
    private fun initListeners() {
        val fragmentView = requireView()
        val newRequestButton =
            fragmentView.findViewById<AppCompatButton>(ViewIdentifiers.newRequestsButton)
        newRequestButton.setOnClickListener {
            // The first matching is-branch wins and the cast repeats the check; an activity
            // matching no branch makes the press do nothing.
            when (requireActivity()) {
                is OtherRequestsActivity -> {
                    (requireActivity() as OtherRequestsActivity).onNewRequestButtonPress()
                }
                is DemolitionGripActivity -> {
                    (requireActivity() as DemolitionGripActivity).onNewRequestButtonPress()
                }
                is DemolitionGripSPIDActivity -> {
                    (requireActivity() as DemolitionGripSPIDActivity).onNewRequestButtonPress()
                }
                is RequestTracedImplantsActivity -> {
                    (requireActivity() as RequestTracedImplantsActivity).onNewRequestButtonPress()
                }
                is ShiftImplantsActivity -> {
                    (requireActivity() as ShiftImplantsActivity).onNewRequestButtonPress()
                }
                is NewConnectionActivity -> {
                    (requireActivity() as NewConnectionActivity).onNewRequestButtonPress()
                }
                is VerifyCounterActivity -> {
                    (requireActivity() as VerifyCounterActivity).onNewRequestButtonPress()
                }
                is VerifyTensionActivity -> {
                    (requireActivity() as VerifyTensionActivity).onNewRequestButtonPress()
                }
                is PowerIncreaseActivity -> {
                    (requireActivity() as PowerIncreaseActivity).onNewRequestButtonPress()
                }
                is PowerDecreaseActivity -> {
                    (requireActivity() as PowerDecreaseActivity).onNewRequestButtonPress()
                }
                is PowerDecreaseSPIDActivity -> {
                    (requireActivity() as PowerDecreaseSPIDActivity).onNewRequestButtonPress()
                }
                is ShiftCounterActivity -> {
                    (requireActivity() as ShiftCounterActivity).onNewRequestButtonPress()
                }
                is SubdivisionActivity -> {
                    (requireActivity() as SubdivisionActivity).onNewRequestButtonPress()
                }
                is CollectiveConnectionActivity -> {
                    (requireActivity() as CollectiveConnectionActivity).onNewRequestButtonPress()
                }
                is NetworkPowerOutageActivity -> {
                    (requireActivity() as NetworkPowerOutageActivity).onNewRequestButtonPress()
                }
            }
        }
    }

    /**
     * Copies each argument item into a fresh DraftItemView shaped for the current draft type and
     * adds it to the adapter, then attaches the adapter to the RecyclerView.
     */
    private fun initRecyclerView() {
        // The list is read from the arguments on every call, even when draftsLoaded causes it to
        // be skipped.
        val draftList =
            requireArguments().getParcelableArrayList<DraftItemView>(KEY_DRAFT_LIST)!!

        // takeIf yields null once draftsLoaded is true and orEmpty turns that into an empty list,
        // so on a second view creation the loop runs zero times and the existing rows are kept.
        // Example: three drafts on the first pass give three adds; after returning to the
        // fragment, zero adds and still three rows.
        for (draftItemView in draftList.takeIf { !draftsLoaded }.orEmpty()) {
            // Only the fragment's draftType chooses the row shape; each item's own type is
            // ignored.
            when (draftType.type) {
                // Address-style rows carry draftID, address, pod, requestID and date, passed
                // positionally.
                DraftTypeEnum.POD_AND_ADDRESS -> draftsRecyclerViewAdapter.add(
                    DraftItemView(
                        DraftTypeEnum.POD_AND_ADDRESS, draftItemView.draftID, draftItemView.address, draftItemView.pod,
                        draftItemView.requestID, draftItemView.date
                    )
                )

                else -> {
                    // Any type other than POD_AND_ADDRESS becomes a PROVINCE_AND_COMMON row
                    // carrying only draftID, province, common and date; the remaining constructor
                    // parameters keep their defaults.
                    draftsRecyclerViewAdapter.add(
                        DraftItemView(
                            DraftTypeEnum.PROVINCE_AND_COMMON, draftItemView.draftID, province = draftItemView.province,
                            common = draftItemView.common, date = draftItemView.date
                        )
                    )
                }
            }
        }
        // Set after the loop and before the adapter is attached, so even an empty argument list
        // marks the drafts as loaded.
        draftsLoaded = true
        val fragmentView = requireView()
        val draftsRecyclerView =
            fragmentView.findViewById<RecyclerView>(ViewIdentifiers.draftsRecyclerView)
        // Runs on every call so that a newly created RecyclerView gets the adapter that already
        // holds the rows.
        draftsRecyclerView.adapter = draftsRecyclerViewAdapter
    }

    /**
     * Lets the host switch its menu and hide its stepper while the list is shown, then loads the
     * list.
     */
    private fun initView() {
        // Same fixed activity list as the button handler; an unlisted host keeps its menu and
        // stepper unchanged, but the list still loads.
        when (requireActivity()) {
            is OtherRequestsActivity -> {
                (requireActivity() as OtherRequestsActivity).changeMenu()
                (requireActivity() as OtherRequestsActivity).hideStepper()
            }
            is DemolitionGripActivity -> {
                (requireActivity() as DemolitionGripActivity).changeMenu()
                (requireActivity() as DemolitionGripActivity).hideStepper()
            }
            is DemolitionGripSPIDActivity -> {
                (requireActivity() as DemolitionGripSPIDActivity).changeMenu()
                (requireActivity() as DemolitionGripSPIDActivity).hideStepper()
            }
            is RequestTracedImplantsActivity -> {
                (requireActivity() as RequestTracedImplantsActivity).changeMenu()
                (requireActivity() as RequestTracedImplantsActivity).hideStepper()
            }
            is ShiftImplantsActivity -> {
                (requireActivity() as ShiftImplantsActivity).changeMenu()
                (requireActivity() as ShiftImplantsActivity).hideStepper()
            }
            is NewConnectionActivity -> {
                (requireActivity() as NewConnectionActivity).changeMenu()
                (requireActivity() as NewConnectionActivity).hideStepper()
            }
            is VerifyCounterActivity -> {
                (requireActivity() as VerifyCounterActivity).changeMenu()
                (requireActivity() as VerifyCounterActivity).hideStepper()
            }
            is VerifyTensionActivity -> {
                (requireActivity() as VerifyTensionActivity).changeMenu()
                (requireActivity() as VerifyTensionActivity).hideStepper()
            }
            is PowerIncreaseActivity -> {
                (requireActivity() as PowerIncreaseActivity).changeMenu()
                (requireActivity() as PowerIncreaseActivity).hideStepper()
            }
            is PowerDecreaseActivity -> {
                (requireActivity() as PowerDecreaseActivity).changeMenu()
                (requireActivity() as PowerDecreaseActivity).hideStepper()
            }
            is PowerDecreaseSPIDActivity -> {
                (requireActivity() as PowerDecreaseSPIDActivity).changeMenu()
                (requireActivity() as PowerDecreaseSPIDActivity).hideStepper()
            }
            is ShiftCounterActivity -> {
                (requireActivity() as ShiftCounterActivity).changeMenu()
                (requireActivity() as ShiftCounterActivity).hideStepper()
            }
            is SubdivisionActivity -> {
                (requireActivity() as SubdivisionActivity).changeMenu()
                (requireActivity() as SubdivisionActivity).hideStepper()
            }
            is CollectiveConnectionActivity -> {
                (requireActivity() as CollectiveConnectionActivity).changeMenu()
                (requireActivity() as CollectiveConnectionActivity).hideStepper()
            }
            is NetworkPowerOutageActivity -> {
                (requireActivity() as NetworkPowerOutageActivity).changeMenu()
                (requireActivity() as NetworkPowerOutageActivity).hideStepper()
            }
        }

        // Called here rather than from init, so the list loads only after the host's menu and
        // stepper calls.
        initRecyclerView()
    }

    /**
     * The action string comes from the adapter; only the exact value "delete" triggers deletion,
     * and every other value, including an empty one, resumes the draft.
     */
    override fun onDraftClick(draftItem: DraftItemView, action: String) {

        if (action == "delete") {
            // Title and button labels come from resources while the message is a literal; the
            // deletion itself runs only if the user accepts, through DraftsDeleteAcceptListener,
            // which receives this fragment and the chosen item.
            PopupDialogUtils.showPopup(
                ctx,
                false,
                getString(R.string.delete_draft),
                "Stai per eliminare definitivamente la bozza, vuoi continuare?",
                getString(R.string.delete),
                getString(R.string.annulla),
                showAccept = true,
                showNegative = true,
                acceptedListener = DraftsDeleteAcceptListener(
                    this@DraftsFragment,
                    draftItem
                )
            )
        } else {

            // Only the draft's id reaches the host, which must reopen the draft from that id
            // alone; unlisted hosts ignore the click.
            when (requireActivity()) {
                is OtherRequestsActivity -> {
                    (requireActivity() as OtherRequestsActivity).onResumeDraftClick(draftItem.draftID)
                }
                is DemolitionGripActivity -> {
                    (requireActivity() as DemolitionGripActivity).onResumeDraftClick(draftItem.draftID)
                }
                is DemolitionGripSPIDActivity -> {
                    (requireActivity() as DemolitionGripSPIDActivity).onResumeDraftClick(draftItem.draftID)
                }
                is RequestTracedImplantsActivity -> {
                    (requireActivity() as RequestTracedImplantsActivity).onResumeDraftClick(draftItem.draftID)
                }
                is ShiftImplantsActivity -> {
                    (requireActivity() as ShiftImplantsActivity).onResumeDraftClick(draftItem.draftID)
                }
                is NewConnectionActivity -> {
                    (requireActivity() as NewConnectionActivity).onResumeDraftClick(draftItem.draftID)
                }
                is VerifyCounterActivity -> {
                    (requireActivity() as VerifyCounterActivity).onResumeDraftClick(draftItem.draftID)
                }
                is VerifyTensionActivity -> {
                    (requireActivity() as VerifyTensionActivity).onResumeDraftClick(draftItem.draftID)
                }
                is PowerIncreaseActivity -> {
                    (requireActivity() as PowerIncreaseActivity).onResumeDraftClick(draftItem.draftID)
                }
                is PowerDecreaseActivity -> {
                    (requireActivity() as PowerDecreaseActivity).onResumeDraftClick(draftItem.draftID)
                }
                is PowerDecreaseSPIDActivity -> {
                    (requireActivity() as PowerDecreaseSPIDActivity).onResumeDraftClick(draftItem.draftID)
                }
                is ShiftCounterActivity -> {
                    (requireActivity() as ShiftCounterActivity).onResumeDraftClick(draftItem.draftID)
                }
                is SubdivisionActivity -> {
                    (requireActivity() as SubdivisionActivity).onResumeDraftClick(draftItem.draftID)
                }
                is CollectiveConnectionActivity -> {
                    (requireActivity() as CollectiveConnectionActivity).onResumeDraftClick(draftItem.draftID)
                }
                is NetworkPowerOutageActivity -> {
                    (requireActivity() as NetworkPowerOutageActivity).onResumeDraftClick(draftItem.draftID)
                }
            }
        }

    }

    /**
     * The layout from layoutResourceId exists at this point, which the findViewById lookups in
     * init rely on.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation; draftsLoaded keeps repeat runs from duplicating rows, while
        // the listener and host calls are applied again each time.
        init()
    }
}
