package persistence

import java.util.Date

/**
 * What the presenters keep beyond a screen: the time the cached e-notify data was last saved.
 */
class Persistence {
    var saveLastCache: Date? = null
}
