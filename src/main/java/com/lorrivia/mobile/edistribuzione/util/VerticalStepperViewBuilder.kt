package com.lorrivia.mobile.edistribuzione.util

import android.annotation.SuppressLint
import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.model.VerticalStepperItemView
import com.lorrivia.mobile.edistribuzione.model.VerticalStepperProduttoriBodyItemView
import com.lorrivia.mobile.edistribuzione.model.VerticalStepperProduttoriMacroFaseItemView
import com.lorrivia.mobile.edistribuzione.ui.adapter.VerticalStepperListener
import com.lorrivia.mobile.edistribuzione.ui.customview.DisabledVerticalSimpleDot
import com.lorrivia.mobile.edistribuzione.ui.customview.EnabledVerticalSimpleDot
import androidx.core.content.ContextCompat

/**
 * Questa classe gestisce la logica del componente VerticalStepper
 *
 */
class VerticalStepperViewBuilder(private val context: Context) {
	/**
	 * These are the action codes the app can show. createActionLayout keeps only these, matched
	 * exactly and case sensitively. Every entry has a branch in setTextAndIcons, and the two must
	 * stay in step.
	 */
	private val serviceActionList =
		arrayListOf(
			"NUOVO_ALLACCIAMENTO",
			"SPOSTAMENTO_IMPIANTI",
			"FOC",
			"DICHIARAZIONE_DI_ADEGUADEZZA",
			"DICHIARAZIONE_DI_CONFORMITA",
			"VERIFICA_IMPIANTO_MT",
			"RICHIESTA_DI_ANNULLAMENTO",
			"CONFERMA_RICHIESTA_DI_VERIFICA",
			"AVVENUTO_PAGAMENTO_ANTICIPO",
			"AVVENUTO_PAGAMENTO_PREVENTIVO",
			"ISTANZA_REGOLARITA_URBANISTICA",
			"INVIO_DOCUMENTAZIONE_INTEGRATIVA",
			"RICHIESTA_DI_RIMBORSO",
			"DEMOLIZIONE_PRESA",
			"TRACCIATO_IMPIANTI_SOTTERRANEI",
			"VERIFICA_CONTATORE",
			"VERIFICA_TENSIONE",
			"AUMENTO_POTENZA",
			"RIDUZIONE_POTENZA",
			"SPOSTAMENTO_CONTATORI_CONDOMINIO",
			"SPOSTAMENTO_CONTATORE",
			"LOTTIZZAZIONE",
			"ALLACCIAMENTO_COLLETTIVO",
			"DISALIMENTAZIONE_IMPIANTO_DI_RETE",
			"E-PAY",
		)

	/**
	 * Questa funzione gestisce la logica di calcolo degli stati interni della fase.
	 *
	 * @param subMacroFaseList : lista dei record della sottoFase
	 * @return [String?] contente lo stato della fase corrispondente
	 */
	private fun calculateInternalStepInfo(subMacroFaseList: List<VerticalStepperProduttoriBodyItemView>): String? {
		// verifico se la lista è completamente conclusa, se sì restituisco lo stato della fase come "Conclusa"
		if (subMacroFaseList.all { it.statoFase == "CONCLUSA" }) {
			// An empty list also lands here, because all() is true on no elements. CONCLUSA takes
			// precedence over IN ESECUZIONE, so it needs every record concluded. Matching is on
			// the exact strings, including the space in IN ESECUZIONE.
			return "CONCLUSA"
		}
		// verifico se la lista ha anche un solo elemento in esecuzione, in caso restituisco lo stato della fase come "In esecuzione"
		if (subMacroFaseList.any { it.statoFase == "IN ESECUZIONE" }) {
			// A mix of concluded and not-started records, with none in progress, yields null.
			return "IN ESECUZIONE"
		}
		// se ciò non si avvera allora restituisco una fase non completata, per cui non è disponibile uno stato
		return null
	}

	/**
	 * Questa funzione gestisce la logica riguardante lo stato non completato,
	 * in quanto alcune viste sono diverse rispetto agli altri stati.
	 *
	 * @param parentLayout : Layout genitore del record
	 */
	private fun editDisabledStep(parentLayout: View) {
		parentLayout.findViewById<ImageView>(ViewIdentifiers.icon).setImageResource(R.drawable.ic_circle_check_grey)
		// Disabled and enabled steps share the 6 dp icon padding, while the current middle step
		// uses 3 dp with the arrow icon.
		setPadding(parentLayout, 6)
		parentLayout.findViewById<TextView>(ViewIdentifiers.omni_title).setTextColor(ContextCompat.getColor(context, R.color.grey_tab))
		parentLayout.findViewById<TextView>(ViewIdentifiers.prod_title).setTextColor(ContextCompat.getColor(context, R.color.grey_tab))
		// Visibilità del layout indicante la sequenza a punti colorati (red)
		parentLayout.findViewById<EnabledVerticalSimpleDot>(ViewIdentifiers.enabled_dot_sequence).visibility = View.INVISIBLE
		// Visibilità del layout indicante la sequenza a punti colorati (grey)
		parentLayout.findViewById<DisabledVerticalSimpleDot>(ViewIdentifiers.disabled_dot_sequence).visibility = View.VISIBLE
	}

	/**
	 * Questa funzione gestisce la logica riguardante lo stato completato,
	 * in quanto alcune viste sono diverse rispetto agli altri stati.
	 *
	 * @param parentLayout : Layout genitore del record
	 */
	private fun editEnabledStep(parentLayout: View) {
		parentLayout.findViewById<ImageView>(ViewIdentifiers.icon).setImageResource(R.drawable.ic_circle_check_red)
		setPadding(parentLayout, 6)
		parentLayout.findViewById<TextView>(ViewIdentifiers.omni_title).setTextColor(
			ContextCompat.getColor(context, R.color.red_ex500),
		)
		parentLayout.findViewById<TextView>(ViewIdentifiers.prod_title).setTextColor(
			ContextCompat.getColor(context, R.color.red_ex500),
		)
		// Visibilità del layout indicante la sequenza a punti colorati (red)
		parentLayout.findViewById<EnabledVerticalSimpleDot>(ViewIdentifiers.enabled_dot_sequence).visibility = View.VISIBLE
		// Visibilità del layout indicante la sequenza a punti colorati (grey)
		parentLayout.findViewById<DisabledVerticalSimpleDot>(ViewIdentifiers.disabled_dot_sequence).visibility = View.INVISIBLE
	}

	/**
	 * Questa funzione gestisce la logica riguardante la stampa dell'output del record foglia
	 *
	 *
	 * @param parentLayout : Layout genitore del record
	 * @param title : stringa contente il titolo
	 * @param message : stringa contente il messaggio
	 * @param extendedMessage : stringa contente il messaggio aggiuntivo opzionale
	 * @param owner : stringa contente l'intestazione
	 * @param expirationDate : stringa contente la scadenza
	 */
	@SuppressLint("SetTextI18n")
	private fun printProduttoriLeaf(
		parentLayout: View,
		title: String?,
		message: String? = null,
		extendedMessage: String? = null,
		owner: String? = null,
		expirationDate: String? = null,
	) {
		//  imposto titolo
		parentLayout.findViewById<TextView>(ViewIdentifiers.prod_title).text = title

		//  imposto messaggio
		if (!message.isNullOrEmpty()) {
			parentLayout.findViewById<TextView>(ViewIdentifiers.prod_message).text = message

			// se l'istanza è "Richiedente" il messaggio è di colore rosso
			if (owner == "Richiedente") {
				// The message turns red only for the exact owner "Richiedente", and only when a
				// message is shown.
				parentLayout.findViewById<TextView>(ViewIdentifiers.prod_message)
					.setTextColor(ContextCompat.getColor(context, R.color.red))
			}
		} else {
			// Empty and null are treated alike. Fields are only hidden here, never set back to
			// VISIBLE, so this relies on a layout whose fields start visible.
			parentLayout.findViewById<TextView>(ViewIdentifiers.prod_message).visibility = View.GONE
		}

		//  imposto messaggio aggiuntivo opzionale
		if (!extendedMessage.isNullOrEmpty()) {
			parentLayout.findViewById<TextView>(ViewIdentifiers.prod_extended_message).text = extendedMessage
		} else {
			parentLayout.findViewById<TextView>(ViewIdentifiers.prod_extended_message).visibility = View.GONE
		}

		//  imposto intestazione
		if (!owner.isNullOrEmpty()) {
			// The label is made bold through HTML markup, and owner is inserted into that markup
			// and parsed with it.
			parentLayout.findViewById<TextView>(ViewIdentifiers.prod_owner).text =
				HtmlCompat.fromHtml("<b>Attività in carico a:</b> $owner", HtmlCompat.FROM_HTML_MODE_COMPACT)
		} else {
			parentLayout.findViewById<TextView>(ViewIdentifiers.prod_owner).visibility = View.GONE
		}

		//  imposto data scadenza
		if (!expirationDate.isNullOrEmpty()) {
			parentLayout.findViewById<TextView>(ViewIdentifiers.prod_expiration_date).text =
				HtmlCompat.fromHtml("<b>Data scadenza:</b> $expirationDate", HtmlCompat.FROM_HTML_MODE_COMPACT)
		} else {
			parentLayout.findViewById<TextView>(ViewIdentifiers.prod_expiration_date).visibility = View.GONE
		}
	}

	/**
	 * Questa funzione gestisce la logica riguardante il padding della vista
	 *
	 * @param parentLayout : Layout genitore del record
	 * @param padding : padding in dp
	 */
	private fun setPadding(
		parentLayout: View,
		padding: Int,
	) {
		// This converts dp to pixels and truncates, so 6 dp at density 2.75 is 16.5 and becomes 16
		// px.
		val dp = (padding * context.resources.displayMetrics.density).toInt()
		parentLayout.findViewById<ImageView>(ViewIdentifiers.icon).setPadding(dp, dp, dp, dp)
	}

	/**
	 * Questa funzione gestisce la logica riguardante l'imposizione delle view grafiche
	 *
	 * @param isProductionView : [Boolean] che contrassegna l'oggetto processato come una vista di produzione
	 * @param drawable : [Int] con l'id della risorsa drawable
	 * @param icon : [Int] con l'id della risorsa icona
	 * @param parentLayout : Layout genitore del record
	 * @param padding : padding in dp
	 * @param color : [Int] con l'id della risorsa colore
	 * @param showIconSequence : [Boolean] che, se valorizzato, nasconde (true) o imposta (false) le sequenze a punti
	 * @param isRedLineActive : [Boolean] che, con showIconSequence a false, mostra la sequenza a punti rossa
	 */
	private fun setStep(
		isProductionView: Boolean,
		drawable: Int? = null,
		icon: Int,
		parentLayout: View,
		padding: Int? = null,
		color: Int,
		showIconSequence: Boolean? = null,
		isRedLineActive: Boolean = false,
	) {
		// The background is touched only for production views. There a null drawable clears any
		// highlight left on stepper_info.
		if (isProductionView) {
			parentLayout.findViewById<LinearLayout>(ViewIdentifiers.stepper_info).background =
				if (drawable != null) {
					ContextCompat.getDrawable(context, drawable)
				} else {
					null
				}
		}

		parentLayout.findViewById<ImageView>(ViewIdentifiers.icon).setImageResource(icon)

		// A null padding leaves the icon padding as it was. For example, 3 dp at density 2.625 is
		// 7.875, truncated to 7 px.
		if (padding != null) {
			val dp = (padding * context.resources.displayMetrics.density).toInt()
			parentLayout.findViewById<ImageView>(ViewIdentifiers.icon).setPadding(dp, dp, dp, dp)
		}

		parentLayout.findViewById<TextView>(ViewIdentifiers.prod_title).setTextColor(ContextCompat.getColor(context, color))

		// A null showIconSequence leaves both dot sequences as they are, which is what the inner
		// layouts rely on. true hides both with GONE, removing their space. false shows the red
		// sequence when isRedLineActive and the grey one otherwise, keeping the other's space with
		// INVISIBLE.
		if (showIconSequence != null) {
			if (showIconSequence) {
				parentLayout.findViewById<EnabledVerticalSimpleDot>(ViewIdentifiers.enabled_dot_sequence).visibility = View.GONE
				parentLayout.findViewById<DisabledVerticalSimpleDot>(ViewIdentifiers.disabled_dot_sequence).visibility = View.GONE
			} else {
				if (isRedLineActive) {
					// Visibilità del layout indicante la sequenza a punti colorati (red)
					parentLayout.findViewById<EnabledVerticalSimpleDot>(ViewIdentifiers.enabled_dot_sequence).visibility = View.VISIBLE
					// Visibilità del layout indicante la sequenza a punti colorati (grey)
					parentLayout.findViewById<DisabledVerticalSimpleDot>(ViewIdentifiers.disabled_dot_sequence).visibility = View.INVISIBLE
				} else {
					// Visibilità del layout indicante la sequenza a punti colorati (red)
					parentLayout.findViewById<EnabledVerticalSimpleDot>(ViewIdentifiers.enabled_dot_sequence).visibility = View.INVISIBLE
					// Visibilità del layout indicante la sequenza a punti colorati (grey)
					parentLayout.findViewById<DisabledVerticalSimpleDot>(ViewIdentifiers.disabled_dot_sequence).visibility = View.VISIBLE
				}
			}
		}
	}

	/**
	 * Questa funzione gestisce la logica di costruzione del layout interno. Tale vista viene costruita all'interno
	 * del layout che è visibile in modo "inline" con il layout genitore "ad albero" che rappresenta le
	 * fasi contenute nella API di Produttori
	 *
	 * @param itemView : Layout genitore del record
	 * @param macroFase : [VerticalStepperProduttoriMacroFaseItemView] contente i dati relativi alla MacroFase
	 */
	@SuppressLint("InflateParams")
	fun buildMacroFaseInnerLayout(
		itemView: View,
		macroFase: VerticalStepperProduttoriMacroFaseItemView,
	) {
		// The view is inflated without a parent, so the layout parameters of the XML root are
		// dropped and addView below gives it the default parameters of produttori_layout.
		val focInnerView = LayoutInflater.from(context).inflate(R.layout.enel_domandafatta_task_stepper_body_item, null)

		// A null state, from a missing produttori or from calculateExternalStepInfo, falls to the
		// else branch, which shows only the title.
		when (macroFase.produttori?.statoFase) {
			"IN ESECUZIONE" -> {
				setStep(
					isProductionView = false,
					icon = R.drawable.ic_circle_check_red,
					parentLayout = focInnerView,
					padding = null,
					color = R.color.red_ex500,
				)

				printProduttoriLeaf(
					focInnerView,
					macroFase.produttori?.title,
					macroFase.produttori?.message,
					macroFase.produttori?.extendedMessage,
					macroFase.produttori?.owner,
					macroFase.produttori?.expirationDate,
				)
			}
			"CONCLUSA" -> {
				setStep(
					isProductionView = false,
					icon = R.drawable.ic_circle_check_red,
					parentLayout = focInnerView,
					padding = null,
					color = R.color.red_ex500,
				)

				printProduttoriLeaf(
					focInnerView,
					macroFase.produttori?.title,
					macroFase.produttori?.message,
					macroFase.produttori?.extendedMessage,
					macroFase.produttori?.owner,
					macroFase.produttori?.expirationDate,
				)
			}
			else -> {
				setStep(
					isProductionView = false,
					icon = R.drawable.ic_circle_check_down_grey,
					parentLayout = focInnerView,
					padding = null,
					color = R.color.grey_tab,
				)

				printProduttoriLeaf(
					focInnerView,
					macroFase.produttori?.title,
				)
			}
		}

		// Adding at childCount appends, so inner rows appear in the order of the calls.
		itemView.findViewById<LinearLayout>(ViewIdentifiers.produttori_layout).addView(
			focInnerView,
			itemView.findViewById<LinearLayout>(ViewIdentifiers.produttori_layout).childCount,
		)
	}

	/**
	 * Questa funzione gestisce la logica di costruzione del layout esterno. Tale vista viene costruita all'interno
	 * del layout che è visibile in modo "inline" con il layout genitore "ad albero" che rappresenta le fasi contenute
	 * nella API di Produttori
	 *
	 * @param itemView : Layout genitore del record
	 * @param model : [VerticalStepperItemView] contente i dati del record afferente per la vista verticale
	 * @param isTaskLeaf : [Boolean] indicante se l'oggetto processato è una foglia o no
	 */
	fun buildOuterLayout(
		itemView: View,
		model: VerticalStepperItemView,
		isTaskLeaf: Boolean,
	) {
		// Essendo un organizzatore ad albero indicante un workflow avente una prima ed unica fase, questa verrà inclusa in tale indicatore
		if (model.firstStep) {
			// firstStep is checked before lastStep, so a model with both flags takes this branch.
			// In-progress steps get the rounded background; other states have it cleared, because
			// drawable is null.
			when (model.produttori?.statoFase) {
				"IN ESECUZIONE" -> {
					setStep(
						isProductionView = true,
						drawable = R.drawable.faq_rec_rounded_shape,
						icon = R.drawable.ic_circle_check_red,
						parentLayout = itemView,
						padding = null,
						color = R.color.red_ex500,
						showIconSequence = false,
					)

					// Non-leaf records only get the icon and colours, and their texts are left
					// untouched.
					if (isTaskLeaf) {
						printProduttoriLeaf(
							itemView,
							model.produttori?.title,
							model.produttori?.message,
							model.produttori?.extendedMessage,
							model.produttori?.owner,
							model.produttori?.expirationDate,
						)
					}
				}
				"CONCLUSA" -> {
					// Only a concluded step draws the red dot line towards the next step; the
					// other states draw the grey one.
					setStep(
						isProductionView = true,
						icon = R.drawable.ic_circle_check_red,
						parentLayout = itemView,
						padding = null,
						color = R.color.red_ex500,
						showIconSequence = false,
						isRedLineActive = true,
					)

					if (isTaskLeaf) {
						printProduttoriLeaf(
							itemView,
							model.produttori?.title,
							model.produttori?.message,
							model.produttori?.extendedMessage,
							model.produttori?.owner,
							model.produttori?.expirationDate,
						)
					}
				}
				else -> {
					setStep(
						isProductionView = true,
						icon = R.drawable.ic_circle_check_red,
						parentLayout = itemView,
						padding = null,
						color = R.color.grey_tab,
						showIconSequence = false,
					)

					if (isTaskLeaf) {
						printProduttoriLeaf(itemView, model.produttori?.title)
					}
				}
			}
		} else {
			// The last step hides both dot sequences, since no step follows it.
			if (model.lastStep) {
				when (model.produttori?.statoFase) {
					"IN ESECUZIONE" -> {
						setStep(
							isProductionView = true,
							drawable = R.drawable.faq_rec_rounded_shape,
							icon = R.drawable.ic_arrow_red_down,
							parentLayout = itemView,
							padding = 3,
							color = R.color.red_ex500,
							showIconSequence = true,
						)

						if (isTaskLeaf) {
							printProduttoriLeaf(
								itemView,
								model.produttori?.title,
								model.produttori?.message,
								model.produttori?.extendedMessage,
								model.produttori?.owner,
								model.produttori?.expirationDate,
							)
						}
					}
					"CONCLUSA" -> {
						// No padding is passed, so the icon keeps the padding it already has.
						setStep(
							isProductionView = true,
							icon = R.drawable.ic_circle_check_down_red,
							parentLayout = itemView,
							color = R.color.red_ex500,
							showIconSequence = true,
						)

						if (isTaskLeaf) {
							printProduttoriLeaf(
								itemView,
								model.produttori?.title,
								model.produttori?.message,
								model.produttori?.extendedMessage,
								model.produttori?.owner,
								model.produttori?.expirationDate,
							)
						}
					}
					else -> {
						setStep(
							isProductionView = true,
							icon = R.drawable.ic_circle_check_down_grey,
							parentLayout = itemView,
							color = R.color.grey_tab,
							showIconSequence = true,
						)

						if (isTaskLeaf) {
							printProduttoriLeaf(itemView, model.produttori?.title)
						}
					}
				}
			} else {
				when (model.produttori?.statoFase) {
					"IN ESECUZIONE" -> {
						setStep(
							isProductionView = true,
							drawable = R.drawable.faq_rec_rounded_shape,
							icon = R.drawable.ic_arrow_red_down,
							parentLayout = itemView,
							padding = 3,
							color = R.color.red_ex500,
							showIconSequence = false,
						)

						if (isTaskLeaf) {
							printProduttoriLeaf(
								itemView,
								model.produttori?.title,
								model.produttori?.message,
								model.produttori?.extendedMessage,
								model.produttori?.owner,
								model.produttori?.expirationDate,
							)
						}
					}
					"CONCLUSA" -> {
						setStep(
							isProductionView = true,
							icon = R.drawable.ic_circle_check_red,
							parentLayout = itemView,
							padding = 6,
							color = R.color.red_ex500,
							showIconSequence = false,
							isRedLineActive = true,
						)

						if (isTaskLeaf) {
							printProduttoriLeaf(
								itemView,
								model.produttori?.title,
								model.produttori?.message,
								model.produttori?.extendedMessage,
								model.produttori?.owner,
								model.produttori?.expirationDate,
							)
						}
					}
					else -> {
						setStep(
							isProductionView = true,
							icon = R.drawable.ic_circle_check_grey,
							parentLayout = itemView,
							padding = 6,
							color = R.color.grey_tab,
							showIconSequence = false,
						)

						if (isTaskLeaf) {
							printProduttoriLeaf(itemView, model.produttori?.title)
						}
					}
				}
			}
		}
	}

	/**
	 * Questa funzione gestisce la logica di costruzione del layout interno. Tale vista viene costruita all'interno
	 * del layout che è visibile in modo "inline" con il layout genitore "ad albero" che rappresenta le fasi contenute
	 * nella API di Produttori
	 *
	 * @param itemView : Layout genitore del record
	 * @param subMacroFase : [VerticalStepperProduttoriBodyItemView] contente i dati relativi alla SubMacroFase
	 * @param isProgression : [Boolean] indicante se l'oggetto processato è un waypoint progressivo o no
	 */
	@SuppressLint("InflateParams")
	fun buildSubMacroFaseInnerLayout(
		itemView: View,
		subMacroFase: VerticalStepperProduttoriBodyItemView,
		isProgression: Boolean,
	) {
		val focInnerView = LayoutInflater.from(context).inflate(R.layout.enel_domandafatta_task_stepper_body_item, null)

		val layoutParams =
			LinearLayout.LayoutParams(
				// Occupa l'intera larghezza
				LinearLayout.LayoutParams.MATCH_PARENT,
				// Occupa l'altezza minima
				LinearLayout.LayoutParams.WRAP_CONTENT,
			)

		// Concluded and in-progress sub phases look the same. Only other states leave out the
		// message, owner and date.
		when (subMacroFase.statoFase) {
			"IN ESECUZIONE", "CONCLUSA" -> {
				setStep(
					isProductionView = false,
					icon = R.drawable.ic_circle_check_red,
					parentLayout = focInnerView,
					padding = null,
					color = R.color.red_ex500,
				)

				printProduttoriLeaf(
					focInnerView,
					subMacroFase.title,
					subMacroFase.message,
					subMacroFase.extendedMessage,
					subMacroFase.owner,
					subMacroFase.expirationDate,
				)
			}
			else -> {
				setStep(
					isProductionView = false,
					icon = R.drawable.ic_circle_check_down_grey,
					parentLayout = focInnerView,
					padding = null,
					color = R.color.grey_tab,
				)

				printProduttoriLeaf(focInnerView, subMacroFase.title)
			}
		}

		if (isProgression) {
			// marginStart is in pixels. 20 is not scaled by density, unlike the dp paddings, so
			// the indent is 20 px on every screen.
			layoutParams.marginStart = 20
		}

		itemView.findViewById<LinearLayout>(ViewIdentifiers.produttori_layout).addView(
			focInnerView,
			itemView.findViewById<LinearLayout>(ViewIdentifiers.produttori_layout).childCount,
			layoutParams,
		)
	}

	/**
	 * Questa funzione gestisce la logica di calcolo degli stati esterni della fase.
	 *
	 * @param macroFaseList : lista dei record della fase
	 * @return [String?] contente lo stato della fase corrispondente
	 */
	fun calculateExternalStepInfo(macroFaseList: List<VerticalStepperProduttoriMacroFaseItemView>): String? {
		// verifica se almeno una fase risulta completamente conclusa, se sì restituisce lo stato della fase come "Conclusa". In caso di listSubMacroFase vuota si utilizza la struttura di default
		var faseStat: String? =
			if (macroFaseList.any {
					// A macro phase with no sub phases does not look at its own state. It counts
					// as concluded only when every macro phase in the whole list has
					// produttori.statoFase CONCLUSA. For example, states [CONCLUSA, IN ESECUZIONE]
					// with empty sub lists give false for both, so the result falls through to the
					// in-progress check.
					if (it.subMacroFaseList.isEmpty()) {
						macroFaseList.all { it1 -> it1.produttori?.statoFase == "CONCLUSA" }
					} else {
						// A macro phase with sub phases counts as concluded when all of them are
						// CONCLUSA, and one such macro phase is enough to return CONCLUSA for the
						// whole list. An empty macroFaseList gets null from both checks.
						it.subMacroFaseList.all { it1 -> it1.statoFase == "CONCLUSA" }
					}
				}
			) {
				"CONCLUSA"
			} else {
				null
			}

		// altrimenti verifica se almeno una fase è in esecuzione, se sì restituisce lo stato della fase come "In esecuzione". In caso di listSubMacroFase vuota si utilizza la struttura di default
		if (faseStat == null) {
			val temp =
				macroFaseList.filter {
					if (it.subMacroFaseList.isEmpty()) {
						// The same rule applies to the in-progress check. With an empty sub list,
						// one macro phase anywhere in the list being IN ESECUZIONE is enough. Only
						// whether the filtered list is empty matters, not what it holds.
						macroFaseList.any { it1 -> it1.produttori?.statoFase == "IN ESECUZIONE" }
					} else {
						it.subMacroFaseList.any { it1 -> it1.statoFase == "IN ESECUZIONE" }
					}
				}
			faseStat = if (temp.isNotEmpty()) "IN ESECUZIONE" else null
		}

		// This write-back runs after faseStat is fixed, so the returned value comes from the
		// states as received. It overwrites produttori.statoFase of every macro phase that has sub
		// phases, possibly with null. Items whose produttori is null are skipped by the safe call.
		for (item in macroFaseList) {
			if (item.subMacroFaseList.isNotEmpty()) {
				// A null written here is rendered by the else branch of buildMacroFaseInnerLayout,
				// which shows the title only.
				item.produttori?.statoFase = calculateInternalStepInfo(item.subMacroFaseList)
			}
		}

		return faseStat
	}

	/**
	 * Questa funzione crea, nel layout omnichannel, una voce cliccabile per ogni action del record gestita dalla app.
	 *
	 * @param layout : Layout genitore del record
	 * @param model : [VerticalStepperItemView] contente i dati relativi al record omnichannel
	 * @param callback : [VerticalStepperListener] notificato al click su una action
	 */
	fun createActionLayout(
		layout: View,
		model: VerticalStepperItemView,
		callback: VerticalStepperListener,
	) {
		// dichiaro la lista utilizzata per contenere la stringa o le stringhe delle action (nel caso model.action sia una stringa con split(";"))
		val temp = ArrayList<String>()

		// action must not be null here or the !! throws. With a ';', each piece is matched exactly
		// against serviceActionList, with no trimming, so "FOC; E-PAY" keeps only FOC. The order
		// and duplicates of the source string are kept, and pieces containing "feedback" are
		// dropped.
		if (model.action!!.contains(";")) {
			// splitto la stringa in un array di stringhe e filtro solo ed esclusivamente le stringhe gestite dalla app
			val list = model.action!!.split(";")
			temp.addAll(
				list.filter { s -> !s.contains("feedback") && serviceActionList.contains(s) },
			)
		} else if (!model.action!!.contains("feedback") && serviceActionList.contains(model.action)) {
			temp.add(model.action!!)
		}

		if (temp.isNotEmpty()) {
			for (s in temp) {
				val textView =
					TextView(context).apply {
						layoutParams =
							LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.MATCH_PARENT,
								LinearLayout.LayoutParams.WRAP_CONTENT,
							)

						// setTextSize(Float) is in sp, so the text follows the user's font scale.
						val textSize = 15f
						setTextSize(textSize)

						setTextColor(context.getColor(R.color.white))

						typeface = ResourcesCompat.getFont(context, R.font.karla_regular)

						gravity = Gravity.CENTER_VERTICAL

						val outValue = TypedValue()
						// Resolving the theme attribute with resolveRefs true yields a resource id
						// for the theme's touch feedback background.
						context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)

						setBackgroundResource(outValue.resourceId)

						// An action kept by the filter but missing from setTextAndIcons would
						// leave this view with no text and no icons while still clickable, and its
						// click would pass an empty label.
						setTextAndIcons(this, s)

						setOnClickListener {
							// The listener receives the visible label set by setTextAndIcons, not
							// the action code. For example, NUOVO_ALLACCIAMENTO arrives as "Nuovo
							// allacciamento", so renaming a label changes what the listener gets.
							callback.onVerticalStepperActionClick(text.toString(), model.pod, model.requestID)
						}
					}

				// Views are appended to whatever omnichannel_layout already holds, so calling this
				// twice on the same layout lists the actions twice.
				layout.findViewById<LinearLayout>(ViewIdentifiers.omnichannel_layout).addView(textView)
			}
		}
	}

	/**
	 * Questa funzione gestisce la logica di impostazione dello step iniziale del layout omnichannel.
	 *
	 * @param itemView : Layout genitore del record
	 * @param isDone : [Boolean] indicante lo stato di completamento del record
	 * @param isFoc : [Boolean] indicante se il workflow di appartenenza del record è di tipo FOC o no
	 */
	fun editOmniFirstStep(
		itemView: View,
		isDone: Boolean,
		isFoc: Boolean,
	) {
		itemView.findViewById<ImageView>(ViewIdentifiers.icon).setImageResource(R.drawable.ic_circle_check_red)
		itemView.findViewById<TextView>(ViewIdentifiers.omni_title).setTextColor(
			ContextCompat.getColor(context, R.color.red_ex500),
		)

		// A FOC first step always keeps the highlighted background and the grey dots, even when
		// done. The icon and title are red in every case.
		if (isDone && !isFoc) {
			itemView.findViewById<LinearLayout>(ViewIdentifiers.stepper_info).background = null

			// Visibilità del layout indicante la sequenza a punti colorati (red)
			itemView.findViewById<EnabledVerticalSimpleDot>(ViewIdentifiers.enabled_dot_sequence).visibility = View.VISIBLE
			// Visibilità del layout indicante la sequenza a punti colorati (grey)
			itemView.findViewById<DisabledVerticalSimpleDot>(ViewIdentifiers.disabled_dot_sequence).visibility = View.INVISIBLE
		} else {
			itemView.findViewById<LinearLayout>(ViewIdentifiers.stepper_info).background =
				ContextCompat.getDrawable(context, R.drawable.faq_rec_rounded_shape)

			// Visibilità del layout indicante la sequenza a punti colorati (red)
			itemView.findViewById<EnabledVerticalSimpleDot>(ViewIdentifiers.enabled_dot_sequence).visibility = View.INVISIBLE
			// Visibilità del layout indicante la sequenza a punti colorati (grey)
			itemView.findViewById<DisabledVerticalSimpleDot>(ViewIdentifiers.disabled_dot_sequence).visibility = View.VISIBLE
		}
	}

	/**
	 * Questa funzione gestisce la logica di impostazione dello step finale del layout omnichannel.
	 *
	 * @param itemView : Layout genitore del record
	 * @param model : [VerticalStepperItemView] contente i dati relativi al record omnichannel
	 */
	fun editOmniLastStep(
		itemView: View,
		model: VerticalStepperItemView,
	) {
		// Clearing first and setting the background again only for the current, not done step
		// keeps a highlight from staying on this view when the state changes.
		itemView.findViewById<LinearLayout>(ViewIdentifiers.stepper_info).background = null

		if (model.done == true) {
			itemView.findViewById<ImageView>(ViewIdentifiers.icon).setImageResource(R.drawable.ic_circle_check_down_red)
			itemView.findViewById<TextView>(ViewIdentifiers.omni_title).setTextColor(
				ContextCompat.getColor(context, R.color.red_ex500),
			)
		} else {
			if (model.currentStep) {
				itemView.findViewById<LinearLayout>(ViewIdentifiers.stepper_info).background =
					ContextCompat.getDrawable(context, R.drawable.faq_rec_rounded_shape)
			}

			itemView.findViewById<ImageView>(ViewIdentifiers.icon).setImageResource(R.drawable.ic_circle_check_down_grey)
			itemView.findViewById<TextView>(ViewIdentifiers.omni_title).setTextColor(
				ContextCompat.getColor(context, R.color.grey_tab),
			)
		}

		// The icon is set to 20 dp, for example 60 px at density 3, by changing the existing
		// layout params of icon.
		val dp1 = (20 * context.resources.displayMetrics.density).toInt()
		itemView.findViewById<ImageView>(ViewIdentifiers.icon).layoutParams.height = dp1
		itemView.findViewById<ImageView>(ViewIdentifiers.icon).layoutParams.width = dp1

		// View empty (serve solo per poter visualizzare il colore del background del layout iniziale) del layout omnichannel
		itemView.findViewById<View>(ViewIdentifiers.omni_empty_view).visibility = View.GONE

		// Visibilità del layout indicante la sequenza a punti colorati (red)
		itemView.findViewById<EnabledVerticalSimpleDot>(ViewIdentifiers.enabled_dot_sequence).visibility = View.GONE
		// Visibilità del layout indicante la sequenza a punti colorati (grey)
		itemView.findViewById<DisabledVerticalSimpleDot>(ViewIdentifiers.disabled_dot_sequence).visibility = View.GONE
	}

	/**
	 * Questa funzione gestisce la logica riguardante gli step intermedi del layout omnichannel.
	 *
	 * @param itemView : Layout genitore del record
	 * @param model : [VerticalStepperItemView] contente i dati relativi al record omnichannel
	 */
	fun editOmniMiddleStep(
		itemView: View,
		model: VerticalStepperItemView,
	) {
		// Cleared first for the same reason as in editOmniLastStep: only the current, not done
		// step sets it again.
		itemView.findViewById<LinearLayout>(ViewIdentifiers.stepper_info).background = null

		if (model.done == true) {
			editEnabledStep(itemView)
		} else {
			if (model.currentStep) {
				itemView.findViewById<LinearLayout>(ViewIdentifiers.stepper_info).background =
					ContextCompat.getDrawable(context, R.drawable.faq_rec_rounded_shape)

				itemView.findViewById<ImageView>(ViewIdentifiers.icon).setImageResource(R.drawable.ic_arrow_red_down)
				setPadding(itemView, 3)
				itemView.findViewById<TextView>(ViewIdentifiers.omni_title).setTextColor(
					ContextCompat.getColor(context, R.color.red_ex500),
				)

				// Visibilità del layout indicante la sequenza a punti colorati (red)
				itemView.findViewById<EnabledVerticalSimpleDot>(ViewIdentifiers.enabled_dot_sequence).visibility = View.INVISIBLE
				// Visibilità del layout indicante la sequenza a punti colorati (grey)
				itemView.findViewById<DisabledVerticalSimpleDot>(ViewIdentifiers.disabled_dot_sequence).visibility = View.VISIBLE
			} else {
				editDisabledStep(itemView)
			}
		}
	}

	/**
	 * Questa funzione aggiunge in coda al layout dei produttori il messaggio informativo sulle attività della fase
	 *
	 *
	 * @param layout : Layout genitore del record
	 */
	@SuppressLint("SetTextI18n")
	fun setAppendMessage(layout: View) {
		val textView =
			TextView(context).apply {
				layoutParams =
					LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT,
					)
				text = "Per concludere questa fase devono essere completate tutte le attività all’interno di questo riquadro. Possono essere in corso più attività in contemporanea. Le attività posso essere in carico a più operatori."

				val textSize = 15f
				setTextSize(textSize)
				setTextColor(context.getColor(R.color.red_ex500))
				typeface = ResourcesCompat.getFont(context, R.font.karla_regular)
			}
		// The message is appended after whatever is already there, so call it after the inner rows
		// to show it last.
		layout.findViewById<LinearLayout>(ViewIdentifiers.produttori_layout).addView(textView)
	}

	/**
	 * Questa funzione gestisce la logica riguardante l'imposizione del titolo del record omnichannel,
	 * comprese le icone di gestione immagini
	 *
	 *
	 * @param textView : [TextView] dell'action del record
	 * @param action : [String] contente la stringa dell'action del record
	 */
	@SuppressLint("SetTextI18n")
	fun setTextAndIcons(
		textView: TextView,
		action: String,
	) {
		val text =
			when (action) {
				"NUOVO_ALLACCIAMENTO" -> {
					// Each action gets its own icon on the left, and the arrow on the right is the
					// same for all. 0 means no drawable for top and bottom.
					textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_omni_nuovo_allacciamento, 0, R.drawable.ic_omni_arrow, 0)
					"Nuovo allacciamento"
				}
				"SPOSTAMENTO_IMPIANTI" -> {
					textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_omni_spostamento_impianto, 0, R.drawable.ic_omni_arrow, 0)
					"Spostamento impianto"
				}
				"VERIFICA_CONTATORE" -> {
					textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_omni_verifica_contatore, 0, R.drawable.ic_omni_arrow, 0)
					"Verifica contatore"
				}
				"DEMOLIZIONE_PRESA" -> {
					textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_omni_demolizione_presa, 0, R.drawable.ic_omni_arrow, 0)
					"Demolizione presa"
				}
				"VERIFICA_IMPIANTO_MT" -> {
					textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_omni_verifica_impianto_mt, 0, R.drawable.ic_omni_arrow, 0)
					"Verifica periodica impianto di terra MT"
				}
				"DICHIARAZIONE_DI_CONFORMITA" -> {
					textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_omni_dichiarazione_di_conformita, 0, R.drawable.ic_omni_arrow, 0)
					"Dichiarazione di conformità (DM 37/08)"
				}
				"FOC" -> {
					textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_omni_foc, 0, R.drawable.ic_omni_arrow, 0)
					"Fine opere cliente"
				}
				"DICHIARAZIONE_DI_ADEGUADEZZA" -> {
					textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_omni_dichiarazione_di_adeguadeza, 0, R.drawable.ic_omni_arrow, 0)
					"Dichiarazione di adeguatezza"
				}
				"RICHIESTA_DI_ANNULLAMENTO" -> {
					textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_omni_richiesta_annullamento, 0, R.drawable.ic_omni_arrow, 0)
					"Richiesta di annullamento"
				}
				"CONFERMA_RICHIESTA_DI_VERIFICA" -> {
					textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_omni_conferma_richiesta_verifica, 0, R.drawable.ic_omni_arrow, 0)
					"Conferma di richiesta di verifica"
				}
				"AVVENUTO_PAGAMENTO_ANTICIPO" -> {
					textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_omni_avvenuto_pagamento_anticipo, 0, R.drawable.ic_omni_arrow, 0)
					"Avvenuto pagamento dell'anticipo"
				}
				"AVVENUTO_PAGAMENTO_PREVENTIVO" -> {
					textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_omni_avvenuto_pagamento_preventivo, 0, R.drawable.ic_omni_arrow, 0)
					"Avvenuto pagamento del preventivo"
				}
				"E-PAY" -> {
					textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_omni_e_pay, 0, R.drawable.ic_omni_arrow, 0)
					"e-Payment"
				}
				"ISTANZA_REGOLARITA_URBANISTICA" -> {
					textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_omni_istanza_regolarita_urbanistica, 0, R.drawable.ic_omni_arrow, 0)
					"Istanza di regolarità urbanistica"
				}
				"INVIO_DOCUMENTAZIONE_INTEGRATIVA" -> {
					textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_omni_invio_documentazione_integrativa, 0, R.drawable.ic_omni_arrow, 0)
					"Invio documentazione integrativa"
				}
				"RICHIESTA_DI_RIMBORSO" -> {
					textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_omni_richiesta_rimborso, 0, R.drawable.ic_omni_arrow, 0)
					"Richiesta di rimborso"
				}
				"TRACCIATO_IMPIANTI_SOTTERRANEI" -> {
					textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_omni_spostamento_impianto, 0, R.drawable.ic_omni_arrow, 0)
					"Tracciato impianti sotterranei"
				}
				"VERIFICA_TENSIONE" -> {
					textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_omni_verifica_tensione, 0, R.drawable.ic_omni_arrow, 0)
					"Verifica tensione"
				}
				"AUMENTO_POTENZA" -> {
					textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_omni_aumento_potenza, 0, R.drawable.ic_omni_arrow, 0)
					"Aumento di potenza"
				}
				"RIDUZIONE_POTENZA" -> {
					textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_omni_riduzione_potenza, 0, R.drawable.ic_omni_arrow, 0)
					"Riduzione di potenza"
				}
				"SPOSTAMENTO_CONTATORE" -> {
					textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_omni_spostamento_contatore, 0, R.drawable.ic_omni_arrow, 0)
					"Spostamento del contatore"
				}
				"SPOSTAMENTO_CONTATORI_CONDOMINIO" -> {
					textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_omni_spostamento_contatori, 0, R.drawable.ic_omni_arrow, 0)
					"Spostamento contatori in condominio"
				}
				"ALLACCIAMENTO_COLLETTIVO" -> {
					textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_omni_allacciamento_collettivo, 0, R.drawable.ic_omni_arrow, 0)
					"Allacciamento collettivo"
				}
				"LOTTIZZAZIONE" -> {
					textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_omni_lottizzazione, 0, R.drawable.ic_omni_arrow, 0)
					"Lottizzazione"
				}
				"DISALIMENTAZIONE_IMPIANTO_DI_RETE" -> {
					textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_omni_disalimentazione, 0, R.drawable.ic_omni_arrow, 0)
					"Disalimentazione Impianto di Rete"
				}
				else -> {
					// For an unknown action this returns before touching the text, so the TextView
					// keeps its previous text and drawables.
					return
				}
			}

		textView.text = text
	}
}
