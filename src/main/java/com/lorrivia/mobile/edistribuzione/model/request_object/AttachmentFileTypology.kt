/*
 * Lists the attachment typologies, each holding the exact string used for it. The companion maps
 * such a string back to its constant by searching the values in declaration order.
 */
package com.lorrivia.mobile.edistribuzione.model.request_object

enum class AttachmentFileTypology(val stringTypology: String) {
    ATTACH("ATTACH"),
    CI("CI"),
    MODULO_CONFERMA("MODULO_CONFERMA"),
    RISCONTRO_PAGAMENTO("RISCONTRO_PAGAMENTO"),
    MODULO_RIMBORSO("MODULO_RIMBORSO"),
    MODULO_ISTANZA("MODULO_ISTANZA"),
    ATTACH_1("ATTACH_1"),
    ATTACH_2("ATTACH_2"),
    ATTACH_3("ATTACH_3"),
    ATTACH_4("ATTACH_4"),
    ATTACH_5("ATTACH_5"),
    ATTACH_6("ATTACH_6"),
    MODULO_RICHIESTA("MODULO_RICHIESTA"),
    VERBALE_ASSEMBLEA("VERBALE_ASSEMBLEA"),
    PAGAMENTO_ANTICIPO("PAGAMENTO_ANTICIPO"),
    MODULO_FIRMATO("MODULO_FIRMATO"),
    PROGETTO_LOTTI("PROGETTO_LOTTI"),
    STRALCIO_PLANIMETRICO("STRALCIO_PLANIMETRICO"),
    PRG("PRG"),
    CONVENZIONE_COMUNE("CONVENZIONE_COMUNE"),
    PROGETTO("PROGETTO"),
    ASCENSORE("ASCENSORE");

    companion object {
        /**
         * Matching is exact and case-sensitive. "PRG" yields PRG, but "prg" or an unknown string
         * makes first throw NoSuchElementException.
         */
        fun fromString(stringTypology: String) = values().first { it.stringTypology == stringTypology }
    }
}
