package pdfread.shartine.mobile

import android.os.Bundle
import pdfread.shartine.mobile.base.BaseParentActivity

/**
 * The main screen, opened once the splash is done.
 */
class BrowsePDFActivity : BaseParentActivity() {

    /**
     * Extends BaseParentActivity, so subscriptions added here are disposed in onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_browse_pdf)
    }
}
