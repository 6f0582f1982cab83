/*
 * Carries a registration payload whose thirteen fields are all nullable and default to null, so
 * callers can set any subset by name; equality and copy cover every field.
 */
package app.model

data class RegisterFullRequest (

  val email                   : String?  = null,
  val leadId                  : String?  = null,
  val name                    : String?  = null,
  val surname                 : String?  = null,
  val phoneNum                : String?  = null,
  val nacionality             : String?  = null,
  val fiscalCode              : String?  = null,
  val optionalClause          : Boolean? = null,
  val password                : String?  = null,
  val businessName            : String?  = null,
  val accountFiscalCode       : String?  = null,
  val VATNumber               : String?  = null,
  val nacionalityRegisteredOffice: String?  = null

) {
    /**
     * Replaces the generated toString so the password never appears: any non-null value, even an
     * empty one, prints as "****", and only a missing one prints as "null".
     */
    override fun toString(): String {
        return "RegisterFull(email=$email, leadId=$leadId, name=$name, surname=$surname, phoneNum=$phoneNum, nacionality=$nacionality, fiscalCode=$fiscalCode, optionalClause=$optionalClause, password=${if (password == null) "null" else "****"}, businessName=$businessName, accountFiscalCode=$accountFiscalCode, VATNumber=$VATNumber, nacionalityRegisteredOffice=$nacionalityRegisteredOffice)"
    }
}
