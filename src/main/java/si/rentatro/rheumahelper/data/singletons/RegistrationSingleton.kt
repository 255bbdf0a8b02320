/*
 * Holds a registration model that must be assigned before it is read.
 */
package si.rentatro.rheumahelper.data.singletons

import si.rentatro.rheumahelper.data.model.RegistrationModel

class RegistrationSingleton {
    lateinit var model: RegistrationModel
}
