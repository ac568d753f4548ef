/*
 * Lets the user attach photos, videos or files as the answer to a question, and shows upload
 * progress. Tapping the add tile opens a three-option picker. The chosen option launches a camera,
 * video or file-picking activity, and onActivityResult sends the resulting Uri into
 * uploadFileRelay. Long-pressing a file sends its position into deleteFileRelay. render drives a
 * single ProgressDialog from isUploadingAttachment and uploadProgress. bindQuestion reads the
 * attachment limit once and refreshes the thumbnail list whenever the attachments change.
 */
package com.welretra.mychalk.ui.screen.takeassessment.question

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityOptionsCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.welretra.mychalk.R
import com.welretra.mychalk.data.models.Question
import com.welretra.mychalk.data.models.QuestionInstance
import app.binding.ScrollRecyclerBinding as FragmentFileUploadQuestionBinding
import com.welretra.mychalk.ui.mediapreview.MyChalkMediaPreviewActivity
import com.google.android.material.snackbar.Snackbar
import app.extensions.showFragmentError
import app.extensions.viewBinding
import app.fileutils.AttachmentUtils
import io.reactivex.Observable
import java.io.IOException
import java.text.NumberFormat
import app.mediapreview.MediaAdapter
import app.mediapreview.SharedElementHelper
import app.picker.PickerDialogs
import app.picker.PickerDialogs.PickerItem
import app.picker.PickerDialogs.PickerListener
import io.reactivex.subjects.PublishSubject

class FileUploadQuestionFragment : QuestionFragment(), PickerListener {

    private val binding: FragmentFileUploadQuestionBinding by viewBinding(FragmentFileUploadQuestionBinding::bind)
    private lateinit var adapter: MediaAdapter

    /**
     * Observable.empty emits nothing and completes, so this question never produces a text answer.
     */
    private val updateAnswers = Observable.empty<String>()
    /**
     * Exposed as uploadFileIntent; each Uri pushed here is one file chosen or captured by the
     * user.
     */
    private val uploadFileRelay = PublishSubject.create<Uri>()
    /**
     * Exposed as deleteFileIntent; it carries the Int passed to the long-click handler.
     */
    private val deleteFileRelay = PublishSubject.create<Int>()

    private var progressDialog: ProgressDialog? = null

    /**
     * Path of the temp file handed to the camera or video app. It is saved in the instance state
     * so the result can still be found if the fragment is recreated while that app is open.
     */
    private var lastFilePath: String? = null
    /**
     * -1 means the limit has not been read yet, 0 means it could not be parsed, and any other
     * value is the parsed limit.
     */
    private var maxAttachments = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(
            R.layout.fragment_file_upload_question,
            container,
            false
        )
    }

    override fun onDestroy() {
        // Runs before super.onDestroy while requireContext still returns the context.
        AttachmentUtils.clearAttachments(requireContext())
        super.onDestroy()
    }

    /**
     * The order of these options must match the indexes handled in onSelectionChanged.
     */
    override fun getItem(section: Int, option: Int): PickerItem {
        return when (option) {
            0 -> PickerItem(getString(R.string.add_media_label_attachment_type_photo), null, R.drawable.ic_photo_camera_black_24dp)
            1 -> PickerItem(getString(R.string.add_media_label_attachment_type_video), null, R.drawable.ic_videocam_black_24dp)
            2 -> PickerItem(getString(R.string.add_media_label_attachment_type_file), null, R.drawable.ic_file_document_black_24dp)
            else -> throw IllegalStateException("Invalid picker option")
        }
    }

    override fun getItemCount(section: Int): Int = 3

    override fun onSelectionChanged(dialog: DialogFragment, option: Int, selections: List<Int>) {
        dialog.dismiss()
        try {
            // With no selection, the dialog is still dismissed but nothing is launched.
            when (selections.firstOrNull() ?: return) {
                0 -> capturePhoto()
                1 -> captureVideo()
                2 -> pickFile()
            }
        } catch (ex: Exception) {
            // Catches IOException from temp file creation, as well as any failure to start the
            // activity, and shows it instead of crashing.
            showFragmentError(ex, binding.content)
        }
    }

    private fun pickFile() {
        startActivityForResult(AttachmentUtils.createPickFileIntent(requireContext()), REQUEST_CODE_PICK_FILE)
    }

    @Throws(IOException::class)
    private fun capturePhoto() {
        // The file is created before the camera starts, so its path is known when the result comes
        // back.
        val file = AttachmentUtils.createTempFile(requireContext().externalCacheDir!!, "jpg", "Image")
        lastFilePath = file.absolutePath
        startActivityForResult(AttachmentUtils.createImageCaptureIntent(requireContext(), file), REQUEST_CODE_CAPTURE_IMAGE)
    }

    @Throws(IOException::class)
    private fun captureVideo() {
        val file = AttachmentUtils.createTempFile(requireContext().externalCacheDir!!, "mp4", "Video")
        lastFilePath = file.absolutePath
        startActivityForResult(AttachmentUtils.createVideoCaptureIntent(requireContext(), file), REQUEST_CODE_CAPTURE_VIDEO)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Same key that onViewStateRestored reads back.
        lastFilePath?.let { outState.putString("last_file_path", it) }
        super.onSaveInstanceState(outState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Only overwrites lastFilePath when a value was saved, so a path set earlier is kept
        // otherwise.
        if (savedInstanceState?.containsKey("last_file_path") == true) {
            lastFilePath = savedInstanceState.getString("last_file_path")
        }
    }

    override fun render(state: QuestionViewState, oldState: QuestionViewState?) {
        super.render(state, oldState)
        showUploadProgress(state)
    }

    private fun showUploadProgress(state: QuestionViewState) {
        if (state.isUploadingAttachment) {
            val dialog = progressDialog
            // The first uploading render creates an indeterminate, non-cancelable dialog; progress
            // values are applied only from the next render on.
            if (dialog == null) {
                ProgressDialog.show(context, null, getString(R.string.take_assessment_msg_uploading), true, false)
                    .apply {
                        setProgressNumberFormat(null)
                        setProgressPercentFormat(null)
                        progressDialog = this
                    }
            } else {
                dialog.run {
                    // Only progress strictly between 1% and 99% is shown as a percentage; for
                    // example, 0.42 becomes 42. Values at or near the ends switch back to
                    // indeterminate.
                    if (state.uploadProgress > 0.01 && state.uploadProgress < 0.99) {
                        isIndeterminate = false
                        progress = (state.uploadProgress * 100).toInt()
                        setProgressPercentFormat(NumberFormat.getPercentInstance())
                    } else {
                        isIndeterminate = true
                        setProgressNumberFormat(null)
                        setProgressPercentFormat(null)
                    }
                }
            }
        } else {
            progressDialog?.dismiss()
            // Cleared so that the next upload creates a new dialog instead of updating a dismissed
            // one.
            progressDialog = null
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when(requestCode) {
            REQUEST_CODE_CAPTURE_IMAGE, REQUEST_CODE_CAPTURE_VIDEO -> {
                if (resultCode == Activity.RESULT_OK) {
                    lastFilePath?.let { uploadFileRelay.onNext(Uri.parse("file://$it")) }
                }
            }
            REQUEST_CODE_PICK_FILE -> {
                if (resultCode == Activity.RESULT_OK) {
                    data?.data?.let { uploadFileRelay.onNext(it) }
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun bindQuestion(question: Question, item: QuestionInstance?, oldItem: QuestionInstance?, saving: Boolean) {
        if (maxAttachments == -1) {
            try {
                // Parsed once; for example, "3" gives a limit of 3 and a plural title. Non-numeric
                // text throws, and the limit is then set to 0 with no retry and the title
                // unchanged.
                maxAttachments = question.answerOptions.asString.toInt()
                binding.title.isVisible = true
                binding.title.text = resources.getQuantityString(R.plurals.take_assessment_msg_max_attachments, maxAttachments, maxAttachments)
            } catch (ex: Throwable) {
                maxAttachments = 0
            }
        }

        // Rebinds only when the attachment list differs from the previous item's list, which
        // avoids resubmitting the adapter on every state change.
        if (item != null && item.attachments != oldItem?.attachments) {
            val files = item.attachments.map { it.toMedia() }
            // The click handler captures this exact files list, so the preview opens on the same
            // list and index the adapter shows.
            adapter.onItemClick = { position, thumbnailView, transitionName ->
                val intent = Intent(requireContext(), MyChalkMediaPreviewActivity::class.java)
                    .putExtra(MyChalkMediaPreviewActivity.EXTRA_MEDIA, files as ArrayList<*>)
                    .putExtra(MyChalkMediaPreviewActivity.EXTRA_MEDIA_INDEX, position)
                    .putExtra(MyChalkMediaPreviewActivity.EXTRA_LISTENER_EXTRAS, bundleOf("file_upload" to true))
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity(), thumbnailView, transitionName)
                startActivity(intent, options.toBundle())
            }
            adapter.submitList(files)
        }
    }

    override fun onMediaPageChanged(oldPosition: Int, newPosition: Int, extras: Bundle) {
        // The "file_upload" flag set in the preview extras marks callbacks from this fragment's
        // preview; any others go to the superclass.
        if (!extras.getBoolean("file_upload")) {
            super.onMediaPageChanged(oldPosition, newPosition, extras)
        } else {
            // The previous thumbnail is made visible again and the new one hidden, so the
            // shared-element return animation lands on the page now shown.
            SharedElementHelper.findThumbnailView(binding.fileUploadRecyclerView, oldPosition)?.alpha = 1F
            SharedElementHelper.scrollToItemThen(binding.fileUploadRecyclerView, newPosition, true) {
                SharedElementHelper.findThumbnailView(binding.fileUploadRecyclerView, newPosition)?.alpha = 0F
            }
        }
    }

    override fun receiveExtras(resultCode: Int, extras: Bundle) {
        if (!extras.getBoolean("file_upload")) {
            super.receiveExtras(resultCode, extras)
        } else {
            val activity = activity ?: return
            // Paired with supportStartPostponedEnterTransition, which runs once the scroll to the item completes.
            activity.supportPostponeEnterTransition()
            // The lookup maps a media index to its thumbnail view for the exit transition.
            SharedElementHelper.setupExitTransition(
                activity,
                resultCode,
                {
                    SharedElementHelper.findThumbnailView(binding.fileUploadRecyclerView, it)
                }
            )
            // resultCode carries the media index. The list scrolls to it only when no thumbnail
            // view is found for that index.
            val needsScrolling = SharedElementHelper.findThumbnailView(binding.fileUploadRecyclerView, resultCode)?.run { false } ?: true
            SharedElementHelper.scrollToItemThen(binding.fileUploadRecyclerView, resultCode, needsScrolling) {
                activity.supportStartPostponedEnterTransition()
            }
        }
    }

    override val uploadFileIntent: PublishSubject<Uri> get() = uploadFileRelay
    override val deleteFileIntent: PublishSubject<Int> get() = deleteFileRelay
    override val updateAnswerIntent: Observable<String> get() = updateAnswers

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // adapter is lateinit and assigned here, and bindQuestion reads it, so this must run
        // before the first bindQuestion.
        binding.fileUploadRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = MediaAdapter(hasAddItem = true)
        binding.fileUploadRecyclerView.adapter = adapter
        adapter.onAddClick = {
            if (adapter.itemCount <= maxAttachments) {
                val picker = PickerDialogs.create(false, 0, emptyList(), resources)
                // Setting the target fragment routes the picker's getItem, getItemCount and
                // onSelectionChanged calls back to this fragment.
                picker.setTargetFragment(this@FileUploadQuestionFragment, 0)
                picker.show(parentFragmentManager, null)
            } else {
                Snackbar.make(binding.content, R.string.take_assessment_msg_max_attachment_exceeded, Snackbar.LENGTH_LONG).show()
            }
        }
        adapter.onItemLongClick = {
            AlertDialog.Builder(requireContext()).setMessage(R.string.take_assessment_msg_file_remove_prompt)
                .setPositiveButton(R.string.general_ui_label_remove) { _, _ -> deleteFileRelay.onNext(it) }
                .setNeutralButton(R.string.general_ui_label_cancel, null)
                .create().show()
            true
        }
    }

    companion object {
        /**
         * These codes let onActivityResult tell the three launches apart; any other code is passed
         * to super.
         */
        private const val REQUEST_CODE_CAPTURE_IMAGE = 2
        private const val REQUEST_CODE_CAPTURE_VIDEO = 3
        private const val REQUEST_CODE_PICK_FILE = 4
    }
}
