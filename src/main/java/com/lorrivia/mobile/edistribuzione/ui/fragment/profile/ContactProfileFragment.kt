/*
 * Shows and edits the user's contact data. onViewCreated runs init, which sets the tooltip, loads
 * the favourite-contact choices, shows progress, locks orientation and asks the presenter for user
 * data. The presenter answers through printData, which fills the text fields and the spinner from
 * GlobalUserDataHolder. The done menu item copies the fields into contactData and sends it through
 * onUpdateUser. Each result callback then hides the progress bar, re-enables the done item and
 * unlocks orientation, undoing what loading or the done press set.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.profile

import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Spinner
import androidx.appcompat.widget.TooltipCompat
import app.response.ContactDataResponse
import app.response.GetUserDataResponse
import app.view2.ProfileView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.presenter.modifyProfile.ContactProfilePresenter
import com.lorrivia.mobile.edistribuzione.presenter.modifyProfile.ContactProfilePresenterImpl
import com.lorrivia.mobile.edistribuzione.ui.activity.ProfileEditActions
import com.lorrivia.mobile.edistribuzione.ui.adapter.DisableablePositionSpinnerAdapter
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.lorrivia.mobile.edistribuzione.ui.util.KeyboardUtils
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import com.lorrivia.mobile.edistribuzione.ui.util.ScreenOrientation
import com.lorrivia.mobile.edistribuzione.ui.util.UiHelper
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider

class ContactProfileFragment : BaseFragment<ContactProfilePresenter, ProfileView>(), ProfileView {

   /**
    * Injected from the provider bound in fragmentModule below, so it is a
    * ContactProfilePresenterImpl holding this fragment as its view.
    */
   override val presenter: ContactProfilePresenter by instance()
   /**
    * Assigned only in getContacts, so it stays uninitialized until the first printData call.
    */
   private lateinit var defaultSpinnerAdapter: DisableablePositionSpinnerAdapter
   override val layoutResourceId: Int = R.layout.fragment_contact_profile
   override val fragmentModule: Kodein.Module = Kodein.Module(allowSilentOverride = false) {
      // allowSilentOverride = false makes a second binding for ContactProfilePresenter throw
      // instead of replacing this one. Other calls cast presenter to ContactProfilePresenterImpl, so
      // this binding must keep producing that type.
      bind<ContactProfilePresenter>() with provider { ContactProfilePresenterImpl(this@ContactProfileFragment, instance(), instance(), instance(), instance(), instance()) }
   }
   /**
    * Empty until initData replaces it with the string array resource; getContacts wraps whatever
    * list it holds at that moment.
    */
   private var favContactList: MutableList<String> = ArrayList()
   /**
    * Null until onCreateOptionsMenu runs; every use goes through ?., so a callback that arrives
    * before the menu exists skips the enable step.
    */
   private var buttonDone: MenuItem? = null
   /**
    * One instance reused across saves: updateData overwrites its fields on each press and the same
    * object goes to onUpdateUser.
    */
   private var contactData : ContactDataResponse = ContactDataResponse()

   /**
    * Hides the progress bar and unlocks the orientation set by initData. Field values come from
    * GlobalUserDataHolder's contactData; the getUserDataResponse argument is not read.
    */
   override fun printData(getUserDataResponse: GetUserDataResponse) {
      requireView().findViewById<ProgressBar>(ViewIdentifiers.pb_loading).visibility = View.GONE
      ScreenOrientation.lockOrientation(this, false)

      requireView().findViewById<EditText>(ViewIdentifiers.et_phone).setText(GlobalUserDataHolder.globalGetUserDataResponse.contactData?.telefono)
      requireView().findViewById<EditText>(ViewIdentifiers.et_office_phone).setText(GlobalUserDataHolder.globalGetUserDataResponse.contactData?.telefonoUfficio)
      requireView().findViewById<EditText>(ViewIdentifiers.et_cellulare).setText(GlobalUserDataHolder.globalGetUserDataResponse.contactData?.cellulare)
      requireView().findViewById<EditText>(ViewIdentifiers.et_cellulare_2).setText(GlobalUserDataHolder.globalGetUserDataResponse.contactData?.cellulare2)
      requireView().findViewById<EditText>(ViewIdentifiers.et_PEC).setText(GlobalUserDataHolder.globalGetUserDataResponse.contactData?.PEC)
      requireView().findViewById<EditText>(ViewIdentifiers.et_FAX).setText(GlobalUserDataHolder.globalGetUserDataResponse.contactData?.FAX)
      requireView().findViewById<EditText>(ViewIdentifiers.et_email).setText(GlobalUserDataHolder.globalGetUserDataResponse.contactData?.email)
      requireView().findViewById<EditText>(ViewIdentifiers.et_telegram).setText(GlobalUserDataHolder.globalGetUserDataResponse.contactData?.contattoTelegram)

      // Both a missing contactData and a missing favourite become "", which getContacts treats as
      // no preselection.
      val preferito = GlobalUserDataHolder.globalGetUserDataResponse.contactData?.contattoPreferito ?: ""
      getContacts(preferito)
   }

   private fun getContacts(preferito: String){
      // Builds a new adapter on every call, so a repeated printData replaces the spinner's adapter
      // and list.
      defaultSpinnerAdapter =
         DisableablePositionSpinnerAdapter(
            requireContext(),
            favContactList
         )
      requireView().findViewById<Spinner>(ViewIdentifiers.s_fav_contact).adapter = defaultSpinnerAdapter
      // With choices [A, B, C] and preferito "B", getIndex returns 1 and B is selected; a value
      // not in the list gives 0, so the first choice is selected.
      if (preferito!="") requireView().findViewById<Spinner>(ViewIdentifiers.s_fav_contact).setSelection(getIndex(requireView().findViewById<Spinner>(ViewIdentifiers.s_fav_contact),preferito))
   }

   // Position of the last item equal to myString, or 0 when none matches
   private fun getIndex(spinner: Spinner, myString: String): Int {
      var index = 0
      for (i in 0 until spinner.count) {
         // The item is compared with == (equals), so only an exact string match counts; the loop
         // keeps going after a hit.
         if (spinner.getItemAtPosition(i) == myString) {
            index = i
         }
      }
      return index
   }

   private fun init(){
      // Listeners first, then initData, which starts the data request.
      initListeners()
      initData()
   }

   private fun initData(){
      // Must be filled before onReceiveUserData, because the printData it leads to builds the
      // spinner from this list.
      favContactList = resources.getStringArray(R.array.favContactsLis).toMutableList()
      // The progress bar and orientation lock stay on until printData or one of the callbacks
      // below turns them off.
      requireView().findViewById<ProgressBar>(ViewIdentifiers.pb_loading).visibility = View.VISIBLE
      ScreenOrientation.lockOrientation(this, true)
      (presenter as ContactProfilePresenterImpl).onReceiveUserData()
   }

   private fun initListeners(){
      // View.tooltipText exists only from API 26 (O); older devices go through TooltipCompat for
      // the same text.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) requireView().findViewById<ImageView>(ViewIdentifiers.tooltip).tooltipText= getString(R.string.profile_contact_info)
      else TooltipCompat.setTooltipText(requireView().findViewById<ImageView>(ViewIdentifiers.tooltip), getString(R.string.profile_contact_info))
   }

   /**
    * The host activity must implement ProfileEditActions, or this cast throws
    * ClassCastException.
    */
   private fun scrollUp(){
      (activity as ProfileEditActions).scrollUp()
   }

   private fun updateData(){
      // Each field is read as a string, so an empty box is sent as "" rather than null.
      contactData.telefono = requireView().findViewById<EditText>(ViewIdentifiers.et_phone).text.toString()
      contactData.telefonoUfficio = requireView().findViewById<EditText>(ViewIdentifiers.et_office_phone).text.toString()
      contactData.cellulare = requireView().findViewById<EditText>(ViewIdentifiers.et_cellulare).text.toString()
      contactData.cellulare2 = requireView().findViewById<EditText>(ViewIdentifiers.et_cellulare_2).text.toString()
      contactData.PEC = requireView().findViewById<EditText>(ViewIdentifiers.et_PEC).text.toString()
      contactData.FAX = requireView().findViewById<EditText>(ViewIdentifiers.et_FAX).text.toString()
      contactData.email = requireView().findViewById<EditText>(ViewIdentifiers.et_email).text.toString()
      contactData.contattoTelegram = requireView().findViewById<EditText>(ViewIdentifiers.et_telegram).text.toString()
      // Sends the spinner's selected item as text; the choices come from favContactsLis.
      contactData.contattoPreferito = requireView().findViewById<Spinner>( ViewIdentifiers.s_fav_contact).selectedItem.toString()
      // Birth data is not editable here, so it is carried over from the stored user data
      contactData.nazioneNascita = GlobalUserDataHolder.globalGetUserDataResponse.contactData?.nazioneNascita
      contactData.luogoNascita = GlobalUserDataHolder.globalGetUserDataResponse.contactData?.luogoNascita
      contactData.tipoRappresentanza = GlobalUserDataHolder.globalGetUserDataResponse.contactData?.tipoRappresentanza
      contactData.codIstatNascita = GlobalUserDataHolder.globalGetUserDataResponse.contactData?.codIstatNascita
      contactData.provNascita = GlobalUserDataHolder.globalGetUserDataResponse.contactData?.provNascita
   }

   override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
      // Keeps the done item in buttonDone so the save flow and callbacks can disable and re-enable
      // it.
      inflater.inflate(R.menu.profile_edit_menu, menu)
      buttonDone = menu.findItem(R.id.action_profile_edit_done)
      buttonDone?.isVisible = true
      buttonDone?.isEnabled = true
      super.onCreateOptionsMenu(menu, inflater)
   }

   override fun onOptionsItemSelected(item: MenuItem): Boolean {
      return if (item.itemId == R.id.action_profile_edit_done) {
         // Ignored until printData has filled the fields and set the spinner adapter.
         if (!::defaultSpinnerAdapter.isInitialized) return true
         // Keyboard is hidden first so the progress bar and any popup are not covered.
         KeyboardUtils.hideKeyboard(this)
         updateData()
         requireView().findViewById<ProgressBar>(ViewIdentifiers.pb_loading).visibility = View.VISIBLE
         ScreenOrientation.lockOrientation(this, true)
         // Disabled so a second press cannot send another update while one is pending; every
         // result callback re-enables it.
         buttonDone?.isEnabled = false
         (presenter as ContactProfilePresenterImpl).onUpdateUser(contactData)
         // Runs right after the request is handed to the presenter, not after its result.
         scrollUp()
         true
      } else {
         super.onOptionsItemSelected(item)
      }
   }

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)
      // Needed for onCreateOptionsMenu to be called, which is where buttonDone comes from.
      setHasOptionsMenu(true)
      // Called after super so requireView() already returns the inflated layout.
      init()
   }

   /**
    * Resets the loading state, then opens the main profile options only when a left drawer is
    * present; the host must then implement ProfileEditActions.
    */
   override fun openProfileMenu() {
      requireView().findViewById<ProgressBar>(ViewIdentifiers.pb_loading).visibility = View.GONE
      buttonDone?.isEnabled = true
      ScreenOrientation.lockOrientation(this, false)
      if (UiHelper.isLeftDrawerPresent(requireActivity())) (requireActivity() as ProfileEditActions).openMainProfileOptions()
   }

   /**
    * Like the other result callbacks below, hides progress, re-enables the done item and unlocks
    * orientation before or after showing its message, then defers to BaseFragment for display.
    */
   override fun showError(message: String) {
      requireView().findViewById<ProgressBar>(ViewIdentifiers.pb_loading).visibility = View.GONE
      buttonDone?.isEnabled = true
      super.showError(message)
      ScreenOrientation.lockOrientation(this, false)
   }

   /**
    * Reports a validation failure from the presenter with a literal popup message under the
    * title_attention title.
    */
   override fun showErrorDati() {
      requireView().findViewById<ProgressBar>(ViewIdentifiers.pb_loading).visibility = View.GONE
      buttonDone?.isEnabled = true
      PopupDialogUtils.showPopup(ctx, false, getString(R.string.title_attention), "Telefono e Cellulare sono campi obbligatori", getString(android.R.string.ok),
         null, null, true, false, false, null,
         null, null)
      ScreenOrientation.lockOrientation(this, false)
   }

   /**
    * Reports a refused removal of the Telegram contact, again with a literal message in a popup.
    */
   override fun showErrorTelegramRequiresCancelSubs() {
      requireView().findViewById<ProgressBar>(ViewIdentifiers.pb_loading).visibility = View.GONE
      buttonDone?.isEnabled = true
      PopupDialogUtils.showPopup(ctx, false, getString(R.string.title_attention), "Non è possibile eliminare il contatto Telegram se il canale non è disattivato su tutti i servizi", getString(android.R.string.ok),
         null, null, true, false, false, null,
         null, null)
      ScreenOrientation.lockOrientation(this, false)
   }

   /**
    * Same reset as showError, but shows BaseFragment's generic error instead of a given message.
    */
   override fun showGenericError() {
      requireView().findViewById<ProgressBar>(ViewIdentifiers.pb_loading).visibility = View.GONE
      buttonDone?.isEnabled = true
      super.showGenericError()
      ScreenOrientation.lockOrientation(this, false)
   }

   /**
    * Ends a successful update; unlike the error popups it passes true as the second argument and
    * no title.
    */
   override fun updateDone() {
      requireView().findViewById<ProgressBar>(ViewIdentifiers.pb_loading).visibility = View.GONE
      buttonDone?.isEnabled = true
      PopupDialogUtils.showPopup(ctx, true, null, "Update eseguito con successo.", getString(android.R.string.ok),
         null, null, true, false, true, null,
         null, null)
      ScreenOrientation.lockOrientation(this, false)
   }
}
