/*
 * Empty subclass of StartupApplication, so all behaviour is inherited.
 */
package com.welretra.mychalk

import app.di.StartupApplication

class MyChalkApplication : StartupApplication() {

}
