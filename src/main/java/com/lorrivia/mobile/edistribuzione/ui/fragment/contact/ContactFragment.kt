/*
 * Shows the contact page and turns its phone number, social-channel entries and site link into
 * clickable actions. The base fragment is given the layout through layoutResourceId and the
 * presenter binding through the Kodein module declared here. Once the view exists, init attaches a
 * ContactFragmentClickListener to each entry. Each listener is built with this fragment and its
 * own integer from 0 to 6. The companion offers one public function per entry, and each forwards
 * to a private helper. That helper either opens the dialer with the shown number or opens a link
 * kept as a string resource.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.contact

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.telephony.TelephonyManager
import android.view.View
import android.widget.TextView
import view.ContactViewPresenter
import app.view.ContextLifecycleView
import app.view2.BaseErrorView3
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.lorrivia.mobile.edistribuzione.util.DialerLauncher
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider

/**
 * The fragment itself implements BaseErrorView3, and it is the object handed to
 * ContactViewPresenter in the binding below.
 */
class ContactFragment : BaseFragment<ContextLifecycleView, BaseErrorView3>(), BaseErrorView3 {
    /**
     * Resolved through the injector; the binding for ContextLifecycleView is the provider declared
     * in fragmentModule.
     */
    override val presenter: ContextLifecycleView by injector.instance()
    override val layoutResourceId: Int = R.layout.fragment_contact
    override val fragmentModule: Kodein.Module = Kodein.Module {
        // A provider rather than a singleton, so each resolution builds a new ContactViewPresenter
        // tied to this fragment, with its second argument also resolved from Kodein.
        bind<ContextLifecycleView>() with provider { ContactViewPresenter(this@ContactFragment, instance()) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init has to run after onCreateView has returned, because view is null before then and
        // every view!! lookup in init and initListeners would throw.
        init()
    }

    private fun init() {
        initListeners()
        // phoneType is PHONE_TYPE_NONE on devices without a phone radio, such as many tablets; on
        // those devices the number stays plain, unclickable text.
        val mTelephonyMgr =
            requireContext().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // Only devices with telephony get a clickable phone number
        if (mTelephonyMgr.phoneType != TelephonyManager.PHONE_TYPE_NONE) {
            view!!.findViewById<TextView>(ViewIdentifiers.txt_phone_number)
                .setOnClickListener(ContactFragmentClickListener(this, 0))
        }

    }

    /**
     * Every channel entry gets a listener regardless of device, with the integers 1 to 6 telling
     * them apart; 0 is used only for the phone number in init.
     */
    private fun initListeners() {
        view!!.findViewById<TextView>(ViewIdentifiers.txt_facebook_channel)
            .setOnClickListener(ContactFragmentClickListener(this, 1))
        view!!.findViewById<TextView>(ViewIdentifiers.txt_twitter_channel)
            .setOnClickListener(ContactFragmentClickListener(this, 2))
        view!!.findViewById<TextView>(ViewIdentifiers.txt_youtube_channel)
            .setOnClickListener(ContactFragmentClickListener(this, 3))
        view!!.findViewById<TextView>(ViewIdentifiers.txt_linkedin_channel)
            .setOnClickListener(ContactFragmentClickListener(this, 4))
        view!!.findViewById<TextView>(ViewIdentifiers.txt_instagram_channel)
            .setOnClickListener(ContactFragmentClickListener(this, 5))
        view!!.findViewById<TextView>(ViewIdentifiers.txt_site_link)
            .setOnClickListener(ContactFragmentClickListener(this, 6))
    }

    companion object {
        @JvmStatic
        private fun dialAction(fragment: ContactFragment, view: View) {
            DialerLauncher.openDialer(
                fragment.getCtx(),
                fragment.view!!.findViewById<TextView>(ViewIdentifiers.txt_phone_number).text.toString()
            )
        }

        @JvmStatic
        private fun facebookAction(fragment: ContactFragment, view: View) {
            fragment.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(fragment.getString(R.string.contact_page_facebook_link))
                )
            )
        }

        @JvmStatic
        private fun twitterAction(fragment: ContactFragment, view: View) {
            fragment.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(fragment.getString(R.string.contact_page_twitter_link))
                )
            )
        }

        @JvmStatic
        private fun youTubeAction(fragment: ContactFragment, view: View) {
            fragment.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(fragment.getString(R.string.contact_page_youtube_link))
                )
            )
        }

        @JvmStatic
        private fun linkedInAction(fragment: ContactFragment, view: View) {
            fragment.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(fragment.getString(R.string.contact_page_linkedin_link))
                )
            )
        }

        @JvmStatic
        private fun instagramAction(fragment: ContactFragment, view: View) {
            fragment.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(fragment.getString(R.string.contact_page_instagram_link))
                )
            )
        }

        @JvmStatic
        private fun siteAction(fragment: ContactFragment, view: View) {
            fragment.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(fragment.getString(R.string.contact_page_site_link_link))
                )
            )
        }

        @JvmStatic
        fun openFacebookLink(fragment: ContactFragment, view: View) {
            facebookAction(
                fragment,
                view
            )
        }

        @JvmStatic
        fun openLinkedInLink(fragment: ContactFragment, view: View) {
            linkedInAction(
                fragment,
                view
            )
        }

        @JvmStatic
        fun dialPhoneNumber(fragment: ContactFragment, view: View) {
            dialAction(
                fragment,
                view
            )
        }

        @JvmStatic
        fun openTwitterLink(fragment: ContactFragment, view: View) {
            twitterAction(
                fragment,
                view
            )
        }

        @JvmStatic
        fun openSiteLink(fragment: ContactFragment, view: View) {
            siteAction(fragment, view)
        }

        @JvmStatic
        fun openYouTubeLink(fragment: ContactFragment, view: View) {
            youTubeAction(
                fragment,
                view
            )
        }

        @JvmStatic
        fun openInstagramLink(fragment: ContactFragment, view: View) {
            instagramAction(
                fragment,
                view
            )
        }
    }

}
