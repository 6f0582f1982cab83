/*
 * Derives the values for notification subscription requests from a User and notification-service
 * responses: per-channel contacts, a tax or VAT code, the Telegram contact, the channels
 * subscribed for a service type, and the service IDs. Every function is stateless and works only
 * on its arguments.
 */
package contacts

import app.model.Contact2ENotify
import app.model.User
import app.response.DelegationSubscriptionENotifyResponse
import app.response.GetSubscriptionsENotifyResponse
import app.response.ServiceENotifyResponse
import config.NotificationChannel

object ServiceSubscriptionsHelper {

    fun buildContactsOnUpsertRequest(
        user: User,
        telegram: String
    ): List<Contact2ENotify> =
        if (telegram.isNotEmpty()) {
            listOf(
                Contact2ENotify(
                    NotificationChannel.EMAIL.channel,
                    user.email
                ),
                Contact2ENotify(
                    NotificationChannel.SMS.channel,
                    user.data.contactData!!.cellulare
                ),
                Contact2ENotify(
                    NotificationChannel.TELEGRAM.channel,
                    telegram
                )
            )
        } else {
            listOf(
                Contact2ENotify(
                    NotificationChannel.EMAIL.channel,
                    user.email
                ),
                Contact2ENotify(
                    NotificationChannel.SMS.channel,
                    user.data.contactData!!.cellulare
                )
            )
        }

    // Returns the tax code for "taxCode" and the VAT number for "vatCode"; any other code gives null.
    fun getVatAndTaxCodeOnUpsertRequest(
        user: User,
        code: String
    ): String? {

        val vatCode: String?
        val taxCode: String?

        if (user.data.accountData != null && user.data.accountData?.partitaIVA != null) {
            vatCode = user.data.accountData?.partitaIVA
            taxCode = user.data.accountData?.codiceFiscale
        } else {
            vatCode = null
            taxCode = user.data.contactData?.codiceFiscale
        }

        return when (code) {
            "taxCode" -> taxCode
            "vatCode" -> vatCode
            else -> null
        }
    }

    /**
     * Returns an empty string when there is no usable Telegram contact.
     * buildContactsOnUpsertRequest treats that as "no Telegram entry".
     */
    fun getTelegram(
        user: User
    ): String = if (user.data.contactData != null
        && user.data.contactData?.contattoTelegram != null
        && user.data.contactData?.contattoTelegram!!.isNotEmpty()
    )
        user.data.contactData?.contattoTelegram!!
    else
        ""

    /**
     * Returns one entry per selected channel equal to channel.name, taken from non-delegated
     * subscriptions of the given type. A duplicate selection appears twice, and null subscriptions
     * give an empty list.
     */
    fun getSubscriptions(
        getSubs: GetSubscriptionsENotifyResponse,
        channel: NotificationChannel,
        type: String
    ): MutableList<String> {

        val chList : MutableList<String> = mutableListOf()

        getSubs.subscriptions?.forEach {
            // contains is a substring test, so type matches any serviceId that includes it.
            if (it.serviceId?.contains(type) == true && !checkDelegationIsPresent(it.delegation)) {
                it.selectedChannels?.forEach {
                    if (it == channel.name) {
                        chList.add(it)
                    }
                }
            }
        }

        return chList
    }

    fun getServicesList(list: MutableList<ServiceENotifyResponse>?): MutableList<String> {
        val servicesList = mutableListOf<String>()
        list?.let {
            if(it.isNotEmpty()) {
                it.forEach {
                    // IDs keep the input order, a null or empty list gives an empty result, and a
                    // null serviceId throws.
                    servicesList.add(it.serviceId!!)
                }
            }
        }
        return servicesList
    }

    // Subscriptions held through a delegation are skipped.
    private fun checkDelegationIsPresent(delegation: DelegationSubscriptionENotifyResponse?): Boolean =
        delegation != null && delegation.delegateId != null

}
