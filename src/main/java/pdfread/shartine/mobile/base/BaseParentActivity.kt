package pdfread.shartine.mobile.base

import androidx.appcompat.app.AppCompatActivity
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Keeps the screen's subscriptions and disposes them when the screen is destroyed.
 */
open class BaseParentActivity : AppCompatActivity() {

    private val compositeDisposable = CompositeDisposable()

    fun addDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    override fun onDestroy() {
        // A disposed CompositeDisposable disposes anything added later at once, so subscriptions
        // added after this never run.
        compositeDisposable.dispose()
        super.onDestroy()
    }
}
