// Stand-in for Firebase Dynamic Links' link data (com.google.firebase:firebase-dynamic-links), which no registry here serves.
package com.google.firebase.dynamiclinks

import android.net.Uri

class PendingDynamicLinkData(val link: Uri?)
