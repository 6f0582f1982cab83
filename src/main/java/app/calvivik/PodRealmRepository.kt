/*
 * Stores the signed-in user and that user's PODs in the default Realm and reads them back as
 * domain objects. Writes build VO graphs by hand or through PodConverter and hand them to the save
 * extension. Each save method then re-reads the stored record through getCurrentUser, getCalviVik
 * or getUserPODs, so callers receive what the database now holds. Reads go through
 * RealmQueries.getElement or getList, which yield a Maybe, and map the VOs into User or Pod
 * models. The methods that touch Realm directly open the default instance themselves and close it
 * when done.
 */
package app.calvivik

import app.dispatch.deleteAllUsers
import app.dispatch.save
import app.model.AccessLevel
import app.model.AuthSession
import app.model.Pod
import app.model.Token
import app.model.TokenUserInfo
import app.model.User
import app.pod.convert.PodConverter
import app.response.AccountDataResponse
import app.response.ContactDataResponse
import app.response.GetUserDataResponse
import com.lorrivia.mobile.edistribuzione.datasouce.database.realm.RealmQueries
import com.lorrivia.mobile.edistribuzione.model.vo.AccountDataResponseVO
import com.lorrivia.mobile.edistribuzione.model.vo.ContactDataResponseVO
import com.lorrivia.mobile.edistribuzione.model.vo.GetUserDataResponseVO
import com.lorrivia.mobile.edistribuzione.model.vo.PODVO
import com.lorrivia.mobile.edistribuzione.model.vo.TokenResultVO
import com.lorrivia.mobile.edistribuzione.model.vo.TokenUserInfoVO
import com.lorrivia.mobile.edistribuzione.model.vo.TokenVO
import com.lorrivia.mobile.edistribuzione.model.vo.UserVO
import io.reactivex.Maybe
import io.reactivex.Single
import io.realm.Case
import io.realm.Realm
import io.realm.Sort

/**
 * Has no fields, so all state lives in the default Realm and every instance of this class reads
 * and writes the same data.
 */
class PodRealmRepository: InstanceProvider {

    /**
     * Removes every object of every stored type, users and PODs alike, in one transaction. The
     * Single emits true on both paths: a failure is rolled back and printed but never reaches the
     * caller.
     */
    override fun clearAllData(): Single<Boolean> {
        val realm = Realm.getDefaultInstance()
        try {
            realm.beginTransaction()
            realm.deleteAll()
            realm.commitTransaction()
        } catch (e: Exception) {
            // cancelTransaction is only valid while a transaction is open, so the check also
            // covers a failure thrown before beginTransaction took effect.
            if (realm.isInTransaction) realm.cancelTransaction()
            e.printStackTrace()
        } finally {
            // Closing in finally releases this instance after both success and failure.
            realm.close()
        }
        return Single.just(true)
    }


    /**
     * Replaces the stored user with the given one. Null fields of the token result, token user
     * info and contact data are stored as defaults (empty string, false or 0L), so they do not
     * round-trip: a contact with a null email comes back from getCurrentUser with an empty email.
     */
    override fun saveCurrentUser(user: User): Maybe<User> {
        // Users are cleared before the save so that afterwards the table holds only this user,
        // which matters because getCurrentUser takes whichever row findFirst returns.
        deleteAllUsers()

        // A token with no result is stored with a default TokenResultVO(), while missing
        // contactData or accountData stay null; account fields are copied as they are, with no
        // defaults.
        UserVO(
            user.id,
            user.access.value,
            user.phone,
            user.deviceId,
            user.leadId,
            user.email,
            TokenVO(user.token.result?.let { tokenResult ->
                TokenResultVO(
                    tokenResult.metadataServerUrl ?: "",
                    tokenResult.passwordExpired ?: false,
                    tokenResult.sandbox ?: false,
                    tokenResult.serverUrl ?: "",
                    tokenResult.sessionId ?: "",
                    tokenResult.userId ?: "",
                    tokenResult.userInfo?.let {
                        // userInfo stays optional: when the token result has none, null is stored,
                        // not an empty TokenUserInfoVO.
                        TokenUserInfoVO(
                            it.accessibilityMode ?: false,
                            it.chatterExternal ?: false,
                            it.currencySymbol ?: "",
                            it.orgAttachmentFileSizeLimit ?: 0L,
                            it.orgDefaultCurrencyIsoCode ?: "",
                            it.orgDefaultCurrencyLocale ?: "",
                            it.orgDisallowHtmlAttachments ?: false,
                            it.orgHasPersonAccounts ?: false,
                            it.organizationId ?: "",
                            it.organizationMultiCurrency ?: false,
                            it.organizationName ?: "",
                            it.profileId ?: "",
                            it.roleId ?: "",
                            it.sessionSecondsValid ?: 0L,
                            it.userDefaultCurrencyIsoCode ?: "",
                            it.userEmail ?: "",
                            it.userFullName ?: "",
                            it.userId ?: "",
                            it.userLanguage ?: "",
                            it.userLocale ?: "",
                            it.userName ?: "",
                            it.userTimeZone ?: "",
                            it.userType ?: "",
                            it.userUiSkin ?: "",
                        )
                    },
                    tokenResult.jwtToken ?: "",
                )
            } ?: TokenResultVO()),

            user.name,
            user.surname,
            user.nacionality,
            user.fiscalCode,
            user.optionalClause,
            user.businessName,
            user.accountFiscalCode,
            user.VATNumber,
            user.nacionalityRegisteredOffice,
            user.hasPOD,

            GetUserDataResponseVO(user.data.userId ?: "",
                user.data.contactData?.let { contact ->
                    ContactDataResponseVO(
                        contact.id ?: "",
                        contact.iStat ?: "",
                        contact.clausolaFacoltativa ?: false,
                        contact.PODValidate ?: false,
                        contact.numerocivico ?: "",
                        contact.indirizzo ?: "",
                        contact.toponimo ?: "",
                        contact.localita ?: "",
                        contact.CAP ?: "",
                        contact.provincia ?: "",
                        contact.comune ?: "",
                        contact.nazione ?: "",
                        contact.contattoPreferito ?: "",
                        contact.contattoTelegram ?: "",
                        contact.email ?: "",
                        contact.FAX ?: "",
                        contact.PEC ?: "",
                        contact.cellulare2 ?: "",
                        contact.cellulare ?: "",
                        contact.telefonoUfficio ?: "",
                        contact.telefono ?: "",
                        contact.professione ?: "",
                        contact.formazione ?: "",
                        contact.sesso ?: "",
                        contact.datadinascita ?: "",
                        contact.nazionalitaCF ?: "",
                        contact.codiceFiscale ?: "",
                        contact.cognome ?: "",
                        contact.nome ?: "",
                        contact.mobilePhoneVerificato ?: false,
                        contact.practicaInVolo ?: false,
                        contact.flagAnagraficaCompleta ?: false,
                        contact.nazioneNascita ?: "",
                        contact.luogoNascita ?: "",
                        contact.tipoRappresentanza ?: "",
                        contact.codIstatNascita ?: "",
                        contact.provNascita ?: "",
                    )
                },
                user.data.accountData?.let { account ->
                    AccountDataResponseVO(
                        account.id,
                        account.isEnte,
                        account.numeroCivico,
                        account.indirizzo,
                        account.toponimo,
                        account.localita,
                        account.CAP,
                        account.provincia,
                        account.comune,
                        account.nazione,
                        account.FAX,
                        account.sitoWeb,
                        account.codiceFiscale,
                        account.partitaIVA,
                        account.ragioneSociale,
                    )
                },
            ),
        ).save()

        // Reading back means the returned User reflects Realm with the defaults above applied, not
        // the object passed in.
        return getCurrentUser()
    }

    /**
     * Stores one POD for userId and returns it re-read by userId and PED_POD. podToSave is changed
     * in place, so the caller's object shows any favourite, icon or requestByPod value set here.
     * exclusiveFavorite chooses between keeping stored flags and keeping a single favourite.
     */
    override fun savePOD(userId: String, podToSave: Pod, exclusiveFavorite: Boolean, requestByPod: Boolean?, fromPod: Boolean): Maybe<Pod> {
        // A row already stored for the same userId and PED_POD supplies the favourite flag and
        // icon, so the incoming values for them only survive when the POD is new.
        if (!exclusiveFavorite) {
            Realm.getDefaultInstance().use { realm ->
                val pod = realm.where(PODVO::class.java).equalTo("userId", userId)
                    .equalTo("PED_POD", podToSave.PED_POD)
                    .findFirst()

                // Keep the favourite flag and icon already stored for this POD
                pod?.let { podVO ->
                    val podDBType = PodConverter.toPodData(podVO)
                    podToSave.favorite = podDBType.favorite
                    podToSave.drawableIndex = podDBType.drawableIndex
                }

                // requestByPod is only ever set to true, and only when requestByPod is true and
                // fromPod is set; otherwise the value already on podToSave is saved unchanged.
                // savePODs passes null and false, so it never sets it.
                if (requestByPod == true && fromPod)
                    podToSave.requestByPod = true

                PodConverter.toPodVO(podToSave, userId).save()
            }
        }
        else {
            // Only one POD may be favourite: clear the flag on all stored PODs first
            podToSave.favorite?.let { isFavorite ->
                if (isFavorite) {
                    // The query has no userId filter, so the flag is cleared on stored PODs of
                    // every user. When podToSave.favorite is false or null nothing is cleared and
                    // the other PODs keep their flags.
                    Realm.getDefaultInstance().use { realm ->
                        val allPods = realm.where(PODVO::class.java).findAll()

                        // Realm objects may only be changed inside a write transaction, so the
                        // loop runs between begin and commit on the same instance that ran the
                        // query.
                        realm.beginTransaction()
                        allPods?.forEach {
                            it.favorite = false
                        }
                        realm.commitTransaction()
                    }
                }
            }

            // Same requestByPod rule as the other branch; here nothing stored is merged, so
            // podToSave's own favourite and icon are written as given.
            if (requestByPod == true && fromPod)
                podToSave.requestByPod = true

            PodConverter.toPodVO(podToSave, userId).save()
        }


        // A POD with a null PED_POD is looked up with an empty string instead.
        return getCalviVik(userId, podToSave.PED_POD ?: "")
    }

    /**
     * Saves in list order with requestByPod null and fromPod false, then returns all of the user's
     * PODs, not just those saved. With exclusiveFavorite true, each favourite save clears the
     * flags set before it: for A favourite, B not, C favourite, only C ends as favourite.
     */
    override fun savePODs(userId: String, podsToSave: List<Pod>, exclusiveFavorite: Boolean): Maybe<List<Pod>> {
        podsToSave.forEach { podToSave ->
            savePOD(userId, podToSave, exclusiveFavorite, null, false)
        }
        return getUserPODs(userId)
    }

    /**
     * The mapping runs only when getElement yields a UserVO; it rebuilds the domain graph field by
     * field, the reverse of saveCurrentUser.
     */
    override fun getCurrentUser(): Maybe<User> {
        return RealmQueries.getElement { realm ->
            realm.where(UserVO::class.java).findFirst()
        }.map { vo ->
            vo.run {
                // access is turned back into an AccessLevel through fromInt, the reverse of the
                // access.value stored by saveCurrentUser.
                User(
                    id,
                    AccessLevel.fromInt(access),
                    phone,
                    deviceId,
                    leadId,
                    email,
                    (token?.let {
                        // A stored token without a result gives a Token whose session is null; a
                        // missing token VO gives a default Token() instead.
                        Token(it.result?.let { result ->
                            AuthSession(
                                result.metadataServerUrl,
                                result.passwordExpired,
                                result.sandbox,
                                result.serverUrl,
                                result.sessionId,
                                result.userId,
                                result.userInfo?.let { userFromVO ->
                                    TokenUserInfo(
                                        userFromVO.accessibilityMode,
                                        userFromVO.chatterExternal,
                                        userFromVO.currencySymbol,
                                        userFromVO.orgAttachmentFileSizeLimit,
                                        userFromVO.orgDefaultCurrencyIsoCode,
                                        userFromVO.orgDefaultCurrencyLocale,
                                        userFromVO.orgDisallowHtmlAttachments,
                                        userFromVO.orgHasPersonAccounts,
                                        userFromVO.organizationId,
                                        userFromVO.organizationMultiCurrency,
                                        userFromVO.organizationName,
                                        userFromVO.profileId,
                                        userFromVO.roleId,
                                        userFromVO.sessionSecondsValid,
                                        userFromVO.userDefaultCurrencyIsoCode,
                                        userFromVO.userEmail,
                                        userFromVO.userFullName,
                                        userFromVO.userId,
                                        userFromVO.userLanguage,
                                        userFromVO.userLocale,
                                        userFromVO.userName,
                                        userFromVO.userTimeZone,
                                        userFromVO.userType,
                                        userFromVO.userUiSkin,
                                    )
                                },
                                result.jwtToken,
                            )
                        })
                    } ?: run {
                        // Token() is built only when the stored user has no token VO at all.
                        Token()
                    }),

                    name,
                    surname,
                    nacionality,
                    fiscalCode,
                    optionalClause,
                    businessName,
                    accountFiscalCode,
                    VATNumber,
                    nacionalityRegisteredOffice,
                    hasPOD,
                    data!!.let {
                        // data is required: saveCurrentUser always stores a GetUserDataResponseVO,
                        // but a row without one makes data!! throw inside map, which RxJava
                        // delivers as an error instead of a value.
                        GetUserDataResponse(
                            userId = it.userId,
                            contactData = it.contactData?.let { contactData ->
                                ContactDataResponse(
                                    id = contactData.id,
                                    iStat = contactData.iStat,
                                    clausolaFacoltativa = contactData.clausolaFacoltativa,
                                    PODValidate = contactData.PODValidate,
                                    numerocivico = contactData.numerocivico,
                                    indirizzo = contactData.indirizzo,
                                    toponimo = contactData.toponimo,
                                    localita = contactData.localita,
                                    CAP = contactData.CAP,
                                    provincia = contactData.provincia,
                                    comune = contactData.comune,
                                    nazione = contactData.nazione,
                                    contattoPreferito = contactData.contattoPreferito,
                                    contattoTelegram = contactData.contattoTelegram,
                                    email = contactData.email,
                                    FAX = contactData.FAX,
                                    PEC = contactData.PEC,
                                    cellulare2 = contactData.cellulare2,
                                    cellulare = contactData.cellulare,
                                    telefonoUfficio = contactData.telefonoUfficio,
                                    telefono = contactData.telefono,
                                    professione = contactData.professione,
                                    formazione = contactData.formazione,
                                    sesso = contactData.sesso,
                                    datadinascita = contactData.datadinascita,
                                    nazionalitaCF = contactData.nazionalitaCF,
                                    codiceFiscale = contactData.codiceFiscale,
                                    cognome = contactData.cognome,
                                    nome = contactData.nome,
                                    flagAnagraficaCompleta = contactData.flagAnagraficaCompleta,
                                    practicaInVolo = contactData.practicaInVolo,
                                    mobilePhoneVerificato = contactData.mobilePhoneVerificato,
                                    nazioneNascita = contactData.nazioneNascita,
                                    luogoNascita = contactData.luogoNascita,
                                    tipoRappresentanza = contactData.tipoRappresentanza,
                                    codIstatNascita = contactData.codIstatNascita,
                                    provNascita = contactData.provNascita,
                                )
                            },
                            accountData = it.accountData?.let { accountData ->
                                AccountDataResponse(
                                    id = accountData.id,
                                    isEnte = accountData.isEnte,
                                    numeroCivico = accountData.numeroCivico,
                                    indirizzo = accountData.indirizzo,
                                    toponimo = accountData.toponimo,
                                    localita = accountData.localita,
                                    CAP = accountData.CAP,
                                    provincia = accountData.provincia,
                                    comune = accountData.comune,
                                    nazione = accountData.nazione,
                                    FAX = accountData.FAX,
                                    sitoWeb = accountData.sitoWeb,
                                    codiceFiscale = accountData.codiceFiscale,
                                    partitaIVA = accountData.partitaIVA,
                                    ragioneSociale = accountData.ragioneSociale,
                                )
                            },
                        )
                    },
                )
            }
        }
    }

    /**
     * Deletes every PODVO row of every user. executeTransaction rolls back and rethrows on
     * failure, so an error surfaces from this call itself rather than through the Single; on
     * success true is emitted.
     */
    override fun deleteAllPODs(): Single<Boolean> {
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction {
                it.where(PODVO::class.java).findAll().deleteAllFromRealm()
            }
        }

        return Single.just(true)
    }

    /**
     * Filters a user's PODs; a null or empty name, province or city adds no condition, and
     * favorite is applied only when non-null.
     */
    override fun getUserPODs(
        userId: String,
        name: String?,
        favorite: Boolean?,
        province: String?,
        city: String?,
    ): Maybe<List<Pod>> {
        return RealmQueries.getList { realm ->
            var query = realm.where(PODVO::class.java)
                .equalTo("userId", userId)

            name?.let {
                if (it.isNotEmpty()) {
                    // The name matches either the supply name or the POD code, ignoring case; the
                    // group keeps the or inside it, so the userId condition still applies to both
                    // alternatives. Example: ab matches a POD named Lab office and one coded XAB1.
                    query = query.beginGroup()
                                 .contains("PED_Nome_Fornitura", it, Case.INSENSITIVE)
                                 .or()
                                 .contains("PED_POD", it, Case.INSENSITIVE)
                                 .endGroup()
                }
            }

            province?.let {
                if (it.isNotEmpty())
                    // Province and city use substring matching, not equality, so a partial term
                    // matches every value that contains it.
                    query = query.contains("PED_Provincia_fornitura", it, Case.INSENSITIVE)
            }

            city?.let {
                if (it.isNotEmpty())
                    query = query.contains("PED_Citta_fornitura", it, Case.INSENSITIVE)
            }

            favorite?.let {
                // favorite is matched exactly: false returns only non-favourite PODs, while null
                // leaves both kinds.
                query = query.equalTo("favorite", it)
            }
            // Favourites come first because true sorts above false in descending order, then
            // PED_POD ascending. Example: A false, B true, C true return as B, C, A.
            query.sort("favorite", Sort.DESCENDING, "PED_POD", Sort.ASCENDING).findAll()
        }.map { vos ->
            vos.map { vo -> PodConverter.toPodData(vo) }
        }
    }

    /**
     * Same filters and ordering as getUserPODs, but any PED_POD beginning with ITP in any case is
     * excluded (itp001 too), and the name is matched against the supply name only, not the POD
     * code.
     */
    override fun getUserPODsByITP(userId: String, name: String?, favorite: Boolean?, province: String?, city: String?): Maybe<List<Pod>> {
        return RealmQueries.getList { realm ->
            var query = realm.where(PODVO::class.java)
                .equalTo("userId", userId)
                .not()
                .beginsWith("PED_POD", "ITP", Case.INSENSITIVE)

            name?.let {
                if (it.isNotEmpty())
                    query = query.contains("PED_Nome_Fornitura", it, Case.INSENSITIVE)
            }

            province?.let {
                if (it.isNotEmpty())
                    query = query.contains("PED_Provincia_fornitura", it, Case.INSENSITIVE)
            }

            city?.let {
                if (it.isNotEmpty())
                    query = query.contains("PED_Citta_fornitura", it, Case.INSENSITIVE)
            }

            favorite?.let {
                query = query.equalTo("favorite", it)
            }

            query.sort("favorite", Sort.DESCENDING, "PED_POD", Sort.ASCENDING).findAll()
        }.map { vos ->
            vos.map { vo -> PodConverter.toPodData(vo) }
        }
    }

    /**
     * Both fields are exact, case-sensitive matches; if several rows share them, findFirst returns
     * one.
     */
    override fun getCalviVik(userId: String, podId: String): Maybe<Pod>  {
        return RealmQueries.getElement { realm ->
            realm.where(PODVO::class.java)
                .equalTo("userId", userId)
                .equalTo("PED_POD", podId)
                .findFirst()
        }.map { vo ->
            PodConverter.toPodData(vo)
        }
    }

    /**
     * This runs the same lookup as getCalviVik.
     */
    override fun getCalviVikByPEDPOD(userId: String, ped_pod: String): Maybe<Pod> {
        return RealmQueries.getElement { realm ->
            realm.where(PODVO::class.java)
                .equalTo("userId", userId)
                .equalTo("PED_POD", ped_pod)
                .findFirst()
        }.map { vo ->
            PodConverter.toPodData(vo)
        }
    }

    /**
     * Returns the user's PODs whose POD_Scambio equals podScambio exactly, ordered by PED_POD
     * alone, without the favourites-first ordering of getUserPODs.
     */
    override fun getUserProductivePods(userId: String, podScambio: String): Maybe<List<Pod>> {
        return RealmQueries.getList { realm ->
            realm.where(PODVO::class.java)
                .equalTo("userId", userId)
                .equalTo("POD_Scambio", podScambio)
                .sort("PED_POD", Sort.ASCENDING)
                .findAll()
        }.map { vos ->
            vos.map { vo -> PodConverter.toPodData(vo) }
        }
    }
}
