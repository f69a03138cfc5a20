package com.lannelix.activity

import com.google.android.gms.ads.initialization.InitializationStatus

// The initialization result is not used.
val InitStatusCallback: (InitializationStatus) -> Unit = { status: InitializationStatus ->

}
