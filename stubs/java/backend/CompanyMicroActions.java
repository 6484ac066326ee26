/*
 * Part of the stand-in for the app's backend server: the enterprise and micro merchant forms, the report product, photos and the e-contract (jobs C1, C2, C5-C7).
 */
package backend;

class CompanyMicroActions {

    void register(StubServer s) {
    }
}
