/*
 * Epoxy row for a file-upload question's result. It binds the shared question header, then shows
 * the matching question instance's uploaded attachments as a horizontal media strip. When there
 * are none, it shows a placeholder text instead. Tapping an item opens the media preview screen
 * with a shared-element transition.
 */
package app.assessment.results

import android.content.Intent
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListItemQuestionFileUploadBinding
import app.mediapreview.Media
import app.mediapreview.MediaListAdapter
import app.ui.epoxy.ViewBindingModel.ViewBindingHolder
import com.welretra.mychalk.R
import com.welretra.mychalk.data.models.AssessmentInstance
import com.welretra.mychalk.data.models.Question
import com.welretra.mychalk.ui.mediapreview.MyChalkMediaPreviewActivity

data class AssessmentResultsFileUploadQuestionModel(
	private val assessmentInstance: AssessmentInstance,
	override val question: Question
) : AssessmentResultsQuestionModel<ListItemQuestionFileUploadBinding>(R.layout.list_item_question_file_upload, { ListItemQuestionFileUploadBinding.bind(it) }) {

	override fun bind(holder: ViewBindingHolder<ListItemQuestionFileUploadBinding>) {
		super.bind(holder)

		val questionInstance = findQuestionInstance(question)
		super.bindHeader(holder.binding.questionHeader, holder.binding.includedFrame, holder.binding.questionHeader.attachmentRecyclerView)

		val context = holder.binding.root.context

		// The horizontal list and its adapter are built only once per view; a recycled view keeps
		// them and just receives a new list.
		if (holder.binding.recyclerView.adapter == null) {
			holder.binding.recyclerView.setHasFixedSize(true)
			holder.binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false).also {
				it.initialPrefetchItemCount = 3
			}
			holder.binding.recyclerView.adapter = MediaListAdapter()
		}

		// A missing question instance and an empty attachment list both take the placeholder
		// branch, which is what makes the !! below hold.
		val canLoad = !questionInstance?.attachments.isNullOrEmpty()

		if (canLoad) {
			holder.binding.textView.visibility = View.GONE
			holder.binding.recyclerView.visibility = View.VISIBLE

			val media = questionInstance!!.attachments.map { it.toMedia() }
			val adapter = holder.binding.recyclerView.adapter as MediaListAdapter

			adapter.submitList(media)
			// The click handler is replaced on each bind so that it captures this bind's media
			// list; it passes the list, the tapped position, this model's id and a file-upload
			// flag to the preview activity.
			adapter.onItemClick = { position, view, transitionName ->
				val intent = Intent(context, MyChalkMediaPreviewActivity::class.java)
					.putExtra("media", media as ArrayList<Media>)
					.putExtra("media_index", position)
					.putExtra(
						"listener_extras", bundleOf(
							"model_id" to id(),
							"file_upload_question" to true
						)
					)

				val options = ActivityOptionsCompat.makeSceneTransitionAnimation(fragment.requireActivity(), view, transitionName)
				fragment.startActivity(intent, options.toBundle())
			}
		} else {
			holder.binding.textView.visibility = View.VISIBLE
			holder.binding.recyclerView.visibility = View.GONE
		}
	}
}
