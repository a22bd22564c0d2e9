/*
 * Shows a dialog that starts publishing an advert through AdvertPublisherService and follows the
 * operation's state in a content provider row that has operationKey "publishing" and this dialog's
 * token. The token is created once, kept across recreation in saved state, and set on the advert
 * before the service is started. The query filters by that same token. While the fragment is
 * resumed, a ContentObserver re-runs the query on every change. Each final state swaps the loading
 * view for a message view and asks CountingMessageService to refresh. It then reports the outcome
 * to a parent fragment that implements PublishProcessListener.
 */
package com.garmerex.market.ui.create

import android.content.Intent
import android.database.ContentObserver
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.android.material.button.MaterialButton
import com.garmerex.market.R
import com.garmerex.market.counter.CountingMessageService
import com.garmerex.market.provider.LongOperationContentProvider
import com.garmerex.market.ui.create.model.EditableAdvert
import java.util.UUID

class UploadingProgressDialogFragment : DialogFragment() {

    /**
     * Assigned only from the arguments in onActivityCreated, so callers must put an EditableAdvert
     * under BUNDLE_EDITABLE_ADVERT; if they don't, the token assignment below throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mEditableAdvert : EditableAdvert

    companion object {
        const val BUNDLE_EDITABLE_ADVERT = "BUNDLE_EDITABLE_ADVERT"
    }

    private val BUNDLE_TOKEN = "BUNDLE_TOKEN"

    /**
     * Stays empty until onActivityCreated runs, so the provider query and the publish intent are
     * only issued after that.
     */
    private var token = ""

    /**
     * Observed with notifyForDescendants set to true, so changes to child URIs of the
     * longoperation path also trigger a refresh.
     */
    private val mUri : Uri = Uri.parse("content://" + LongOperationContentProvider.PROVIDER_URI_STR+ "/longoperation")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.frg_upload_progress_dialog, container,false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Reusing the saved token after recreation keeps the dialog following the same operation
        // instead of starting a new random one.
        token = savedInstanceState?.getString(BUNDLE_TOKEN) ?: UUID.randomUUID().toString()
        arguments?.getParcelable<EditableAdvert>(BUNDLE_EDITABLE_ADVERT)?.apply {
            mEditableAdvert = this
        }

        // Must happen before forcePublish so the advert sent to the service carries the token the
        // query filters on.
        mEditableAdvert.token = token

        requireView().findViewById<MaterialButton>(R.id.btnTryAgain).setOnClickListener {
            forcePublish()
        }

        requireView().findViewById<MaterialButton>(R.id.btnClose).setOnClickListener {
            // Success is reported to the parent only when the user closes the dialog, not when
            // status 4 first arrives.
            if(mSuccess) notifyParrentSuccess()
            dismiss()
        }

        // Publishing starts only on first creation; after a configuration change the running
        // operation is followed instead of being restarted.
        if(savedInstanceState == null){
            forcePublish()
        }
    }

    /**
     * Used both at first start and by the retry button, and both send the same advert and token,
     * so a retry is tracked by the same query.
     */
    private fun forcePublish(){
        val publishIntent = Intent(context, AdvertPublisherService::class.java)
        publishIntent.putExtra("ADVERT_TO_PUBLISH",mEditableAdvert)
        context?.startService(publishIntent)
    }

    override fun onResume() {
        super.onResume()
        context?.contentResolver?.registerContentObserver(mUri,true, mStateObserver)
        // Changes made while paused were not observed, so the state is read once here to catch up.
        fetchLatestOperationState()
    }

    override fun onPause() {
        super.onPause()
        context?.contentResolver?.unregisterContentObserver(mStateObserver)
    }

    override fun onStart() {
        super.onStart()
        // Back and outside taps are disabled, so btnClose is the only way the user can dismiss the
        // dialog.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(BUNDLE_TOKEN,token)
    }

    private fun fetchLatestOperationState(){
        // Only the first matching row is read; query is null when the fragment has no context, and
        // then nothing is updated.
        val query = context?.contentResolver?.query(mUri,null,"operationKey=? AND token=?", arrayOf("publishing",token),null)

        if(query?.moveToFirst() == true){
            val status = query.getInt(query.getColumnIndex("finished"))
            val message = query.getString(query.getColumnIndex("message"))
            val total = query.getInt(query.getColumnIndex("total"))
            val progress = query.getInt(query.getColumnIndex("progress"))

            requireView().findViewById<TextView>(R.id.tvMessage).text = message
            // A total of -1 means the length is unknown; otherwise, for example, total 5 and
            // progress 2 fill the bar to 2 of 5.
            requireView().findViewById<ProgressBar>(R.id.pbProcess).isIndeterminate = total == -1
            if(total != -1){
                requireView().findViewById<ProgressBar>(R.id.pbProcess).max = total
                requireView().findViewById<ProgressBar>(R.id.pbProcess).progress = progress
            }

            // 4: finished, 2: failed with retry, 3: failed without retry, otherwise still running
            when(status){
                4 -> {
                    // Removes the finished operation's rows by operationKey alone, without
                    // matching the token.
                    context?.contentResolver?.delete(mUri, "operationKey=?", arrayOf("publishing"))
                    requireView().findViewById<TextView>(R.id.tvMessageStatus).setTextColor(Color.parseColor("#99000000"))
                    requireView().findViewById<View>(R.id.inLoading).visibility = View.GONE
                    requireView().findViewById<View>(R.id.inMessage).visibility = View.VISIBLE
                    requireView().findViewById<MaterialButton>(R.id.btnTryAgain).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.tvMessageStatus).text = message
                    mSuccess = true
                    val intent = Intent(context, CountingMessageService::class.java)
                    intent.putExtra("BUNDLE_UPDATE_BATCH", "COMMAND_MARKET")
                    context?.startService(intent)
                }
                2 -> {
                    requireView().findViewById<TextView>(R.id.tvMessageStatus).setTextColor(Color.parseColor("#99FF0000"))
                    requireView().findViewById<View>(R.id.inLoading).visibility = View.GONE
                    requireView().findViewById<View>(R.id.inMessage).visibility = View.VISIBLE
                    requireView().findViewById<MaterialButton>(R.id.btnTryAgain).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tvMessageStatus).text = message
                    // Unlike success, errors reach the parent immediately, each time a query finds
                    // status 2.
                    notifyParrentError()
                    mSuccess = false
                    val intent = Intent(context, CountingMessageService::class.java)
                    intent.putExtra("BUNDLE_UPDATE_BATCH", "COMMAND_MARKET")
                    context?.startService(intent)
                }
                3 -> {
                    requireView().findViewById<TextView>(R.id.tvMessageStatus).setTextColor(Color.parseColor("#99FF0000"))
                    requireView().findViewById<View>(R.id.inLoading).visibility = View.GONE
                    requireView().findViewById<View>(R.id.inMessage).visibility = View.VISIBLE
                    requireView().findViewById<MaterialButton>(R.id.btnTryAgain).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.tvMessageStatus).text = message
                    notifyParrentError()
                    mSuccess = true
                    val intent = Intent(context, CountingMessageService::class.java)
                    intent.putExtra("BUNDLE_UPDATE_BATCH", "COMMAND_MARKET")
                    context?.startService(intent)
                }

                else -> {
                    // Any other status means the operation is still running, so the loading view
                    // stays visible.
                    requireView().findViewById<View>(R.id.inLoading).visibility = View.VISIBLE
                    requireView().findViewById<View>(R.id.inMessage).visibility = View.GONE
                }
            }
        }
        // Closed whether or not a row was found.
        query?.close()
    }

    /**
     * Read by the close button to decide whether to call onSuccessPublish.
     */
    private var mSuccess = false

    /**
     * The handler posts to the main looper, so onChange runs on the UI thread and can update views
     * directly; the observer is registered only between onResume and onPause.
     */
    private val mStateObserver = object : ContentObserver(Handler(Looper.getMainLooper())){
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            fetchLatestOperationState()
        }
    }


    interface PublishProcessListener{
        fun onSuccessPublish()
        fun onErrorPublish()
    }

    fun notifyParrentSuccess(){
        // Only the parent fragment is checked, not the activity; if it doesn't implement the
        // listener, the notification is dropped.
        if(parentFragment != null && parentFragment is PublishProcessListener){
            (parentFragment as PublishProcessListener).onSuccessPublish()
        }
    }

    fun notifyParrentError(){
        if(parentFragment != null && parentFragment is PublishProcessListener){
            (parentFragment as PublishProcessListener).onErrorPublish()
        }
    }
}
