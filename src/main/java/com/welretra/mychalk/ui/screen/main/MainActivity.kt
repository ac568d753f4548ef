/*
 * Runs the main screen as an MVI activity. The presenter emits MainViewState values, and render
 * turns each into a loading spinner, a blocking error dialog or a ViewPager of section pages
 * driven by bottom navigation. New sections arrive through selectSectionIntent, which is fed by
 * the section chooser result, publishSection and switchStudent. The toolbar header and the student
 * avatar menu item are rebuilt from currentSection, the pager position and the session's selected
 * student, and the last page hides both. Media preview events and returns are passed to the page
 * that is currently shown.
 */
package com.welretra.mychalk.ui.screen.main

import analytics.Analytics
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.amulyakhare.textdrawable.TextDrawable
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.welretra.mychalk.R
import com.welretra.mychalk.data.models.Section
import com.welretra.mychalk.ui.mediapreview.MyChalkMediaPreviewActivity
import com.welretra.mychalk.ui.screen.syteza.SyteZaFragment
import com.welretra.mychalk.ui.screen.main.sectionchooser.SectionChooserActivity
import com.welretra.mychalk.ui.screen.main.studentswitcher.StudentSwitcherFragment
import app.binding.BottomNavPagerBinding
import app.extensions.hashString
import glide.GlideApp
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import app.mediapreview.MediaPreviewActivity.MediaPreviewListener
import mvi.BaseMviActivity
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import app.datetime.ColorPalette
import app.sections.SectionPagerAdapter
import app.sections.SectionsPresenter
import app.sections.SectionsView
import app.sections.MainViewState
import app.session.MyChalkSession
import app.sections2.AssessmentViewModel
import java.util.Locale
import kotlin.math.abs

class MainActivity : BaseMviActivity<MainViewState, SectionsView, SectionsPresenter>(), SectionsView, MediaPreviewListener {

    /**
     * Inflated on first access, which is setContentView in onCreate; LazyThreadSafetyMode.NONE
     * adds no locking, so the binding must only be touched from the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { BottomNavPagerBinding.inflate(layoutInflater) }

    private lateinit var viewModel: AssessmentViewModel

    private val studentStore by inject<MyChalkSession>()
    private val analytics by inject<Analytics>()

    /**
     * Emits exactly one Unit, so the presenter asks for the initial section once per subscription.
     */
    override val loadInitialSectionIntent: Observable<Unit> = Observable.just(Unit)
    /**
     * As a PublishSubject it keeps no values, so anything sent before the presenter subscribes is
     * dropped.
     */
    override val selectSectionIntent: PublishSubject<Pair<Section, List<Section>>> = PublishSubject.create()

    /**
     * Stays null until the first SectionSelected state creates it, and is then reused for every
     * later state.
     */
    private var sectionAdapter: SectionPagerAdapter? = null
    private var studentMenuItem: MenuItem? = null
    /**
     * While this is null, updateToolbar returns without touching the toolbar.
     */
    private var currentSection: Section? = null

    override fun createPresenter(): SectionsPresenter = get()

    override fun render(state: MainViewState, previousState: MainViewState?) {
        // Equal consecutive states are skipped, so a repeated Error does not stack a second dialog
        // and a repeated selection does not rebuild the header.
        if (state == previousState) return
        when (state) {
            is MainViewState.Initial ->
                showLoading()
            is MainViewState.SectionSelected ->
                showContent(state)
            is MainViewState.Error ->
                showError(state.throwable)
        }
    }

    private fun showLoading() {
        binding.progressBar.visibility = View.VISIBLE
        binding.container.visibility = View.GONE
    }

    private fun showContent(state: MainViewState.SectionSelected) {
        binding.progressBar.visibility = View.GONE
        binding.container.visibility = View.VISIBLE

        currentSection = state.section
        updateToolbar()

        // Copied to a local val so the mutable property can be smart-cast after the null check.
        val sectionAdapter = sectionAdapter
        if (sectionAdapter == null) {
            val newAdapter = SectionPagerAdapter(supportFragmentManager, state.sections, state.section)
            binding.viewPager.adapter = newAdapter
            this@MainActivity.sectionAdapter = newAdapter

            // Runs only when the adapter is first created, so the page and navigation listeners
            // are attached once rather than stacked on each state.
            setupPager()
        } else {
            // Later states update the existing adapter in place instead of replacing it.
            sectionAdapter.sections = state.sections
            sectionAdapter.section = state.section
        }
    }

    private fun setupPager() {
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            // Stays null until the first page change, so on that first change the code unchecks
            // menu item 0, which is taken to be checked at start.
            var previousItem: MenuItem? = null

            override fun onPageSelected(position: Int) {
                if (previousItem != null) {
                    previousItem?.isChecked = false
                } else {
                    binding.bottomNavigation.menu.getItem(0).isChecked = false
                }
                // Relies on bottom navigation items being in the same order as the pager pages.
                previousItem = binding.bottomNavigation.menu.getItem(position).also {
                    it.isChecked = true
                }
                updateToolbar()
            }
        })

        binding.bottomNavigation.setOnNavigationItemSelectedListener { menuItem ->
            binding.run {
                // Maps menu ids to pages; any other id, including the first tab, goes to page 0.
                // Changing currentItem also fires onPageSelected, which moves the checked state.
                viewPager.currentItem = when (menuItem.itemId) {
                    R.id.action_instruction -> 1
                    R.id.action_homework -> 2
                    R.id.action_packs -> 3
                    else -> 0
                }
                updateToolbar()
            }
            true
        }
    }

    private fun updateToolbar() {
        val section = currentSection ?: return

        val index = binding.viewPager.currentItem
        // The last page is treated specially: with 5 pages, index 4 gets the weblink title.
        // Without an adapter the count is 0 and the target is -1, which no index matches.
        if (index == (binding.viewPager.adapter?.count ?: 0) - 1) {
            supportActionBar?.title = getString(R.string.weblink_message)
            binding.subtitleText.visibility = View.GONE
            binding.titleText.visibility = View.GONE
            binding.toolbar.setOnClickListener(null)
            studentMenuItem?.isVisible = false
        } else {
            supportActionBar?.title = null
            binding.subtitleText.visibility = View.VISIBLE
            studentMenuItem?.isVisible = true

            binding.toolbar.setOnClickListener(::onChangeSectionClick)

            // A negative id shows the setup title in place of the subject and teacher lines.
            if (section.id < 0) {
                binding.subtitleText.text = getString(R.string.setup_title)
                binding.titleText.visibility = View.GONE
            } else {
                binding.subtitleText.text = section.subjectName
                binding.titleText.text = getString(R.string.teacher_section, section.name, section.teacher.name)
                binding.titleText.visibility = View.VISIBLE
            }
        }
    }

    private fun onChangeSectionClick(view: View) {
        // Request code 1 is the one onActivityResult checks for a chosen section.
        startActivityForResult(
            Intent(this, SectionChooserActivity::class.java),
            1)
    }

    private fun showError(throwable: Throwable) {
        AlertDialog.Builder(this)
            .setMessage(throwable.message)
            .setPositiveButton(R.string.ok, ::onErrorDialogClick)
            .setCancelable(false)
            .create()
            .show()
    }

    private fun onErrorDialogClick(dialog: DialogInterface, which: Int) {
        // finishAffinity closes this activity and the ones below it in the task; the dialog cannot
        // be cancelled, so this button is its only exit.
        finishAffinity()
    }

    private fun updateMenuIcon() {
        val menuItem = studentMenuItem ?: return
        val student = studentStore.selectedStudent ?: return

        // Initials come from the first character of each name, and an empty name adds nothing, so
        // "Ada" with an empty last name gives "A".
        val first = student.firstName.getOrNull(0)?.toString().orEmpty()
        val last = student.lastName.getOrNull(0)?.toString().orEmpty()
        val name = "$first$last"

        val size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32f, resources.displayMetrics).toInt()
        val borderSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, resources.displayMetrics).toInt()
        // The palette index is the absolute hash of the full name modulo 12, so a repeatable hash
        // keeps one colour per student.
        val color = ColorPalette.colorInts[abs(student.fullName.hashString()) % 12]
        val textDrawable = TextDrawable.builder()
            .beginConfig()
            .width(size)
            .height(size)
            .withBorder(borderSize)
            .useFont(Typeface.DEFAULT)
            .endConfig()
            .buildRound(name.uppercase(Locale.getDefault()), color)
        // the paint field is private in the drawable, so it is recoloured through reflection
        TextDrawable::class.java.getDeclaredField("borderPaint").apply {
            isAccessible = true
            (get(textDrawable) as? Paint)?.apply {
                setColor(Color.WHITE)
                isAntiAlias = true
            }
        }
        // The initials icon is set first, so it stays in place for default avatars, while the
        // image loads, and if loading fails.
        menuItem.icon = textDrawable

        // try setting avatar bitmap
        if (!student.avatar.contains("/assets/defaults/")) {
            // Glide loads the avatar at 256 by 256 pixels with rounding and circle crop; only a
            // successful load replaces the initials icon.
            GlideApp.with(this)
                .load(student.avatar)
                .apply(RequestOptions()
                    .transforms(
                        RoundedCorners(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32f, resources.displayMetrics).toInt()),
                        CircleCrop()))
                .into(object : SimpleTarget<Drawable>(256, 256) {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        // The loaded image goes into the image layer of the placeholder layer
                        // drawable, so the placeholder's other layers frame it.
                        menuItem.icon = (ResourcesCompat.getDrawable(resources, R.drawable.ic_student_placeholder, null) as LayerDrawable).also {
                            it.setDrawableByLayerId(R.id.image, resource)
                        }
                    }
                })
        }
    }

    fun publishSection(section: Section, sections: List<Section>) {
        // Feeds the same intent stream as the section chooser result, so the presenter handles
        // both the same way.
        selectSectionIntent.onNext(section to sections)
    }

    override fun onMediaPageChanged(previousPosition: Int, currentPosition: Int, extras: Bundle) {
        // Asks the adapter for the item at the current position; the event is passed on only if
        // that item implements MediaPreviewListener.
        val fragment = binding.viewPager.adapter
            ?.instantiateItem(binding.viewPager, binding.viewPager.currentItem)
        if (fragment is MediaPreviewListener) {
            fragment.onMediaPageChanged(previousPosition, currentPosition, extras)
        }
    }

    override fun onActivityReenter(resultCode: Int, data: Intent?) {
        super.onActivityReenter(resultCode, data)

        if (data != null && data.hasExtra(MyChalkMediaPreviewActivity.EXTRA_MEDIA_INDEX)) {
            val extras = data.getBundleExtra(MyChalkMediaPreviewActivity.EXTRA_LISTENER_EXTRAS) ?: Bundle.EMPTY
            // The default of 1 is never used, since the extra was checked to exist above.
            val mediaIndex = data.getIntExtra(MyChalkMediaPreviewActivity.EXTRA_MEDIA_INDEX, 1)
            (binding.viewPager.adapter
                ?.instantiateItem(binding.viewPager, binding.viewPager.currentItem) as? SyteZaFragment)
                ?.onMediaReturned(mediaIndex, extras)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1) {
            // A cancelled result or a missing section extra leaves the state unchanged;
            // requireNotNull throws if either extra cannot be read.
            if (resultCode == Activity.RESULT_OK && data?.hasExtra("section") == true) {
                val section = requireNotNull(data.getParcelableExtra<Section>("section"))
                val sections = requireNotNull(data.getParcelableArrayListExtra<Section>("sections"))
                selectSectionIntent.onNext(section to sections)
            }
        } else {
            // Only request codes other than 1 reach the superclass.
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The ViewModel is scoped to this activity and survives configuration changes;
        // switchStudent clears its assessments.
        viewModel = ViewModelProviders.of(this).get(AssessmentViewModel::class.java)

        setSupportActionBar(binding.toolbar)
        // The title is cleared because the section is shown in the header's own text views.
        supportActionBar?.title = null
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        studentMenuItem = menu?.add(R.string.other_children)?.apply {
            setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            setOnMenuItemClickListener(::onStudentSwitcherClick)
            // Uses the same last-page rule as updateToolbar, since the menu can be created after
            // the first render has already set the pager position.
            isVisible = binding.viewPager.currentItem != (binding.viewPager.adapter?.count ?: 0) - 1
        }
        // The menu item exists only from this point, so the icon is built here and again after a
        // student switch.
        updateMenuIcon()
        return super.onCreateOptionsMenu(menu)
    }

    private fun onStudentSwitcherClick(item: MenuItem): Boolean {
        analytics.trackEvent("student_switcher_opened")

        val fragment = StudentSwitcherFragment()
        // The switcher dialog is shown with an empty tag.
        fragment.show(supportFragmentManager, "")
        return true
    }

    override fun onResume() {
        super.onResume()
        // Registers again on every resume.
        MyChalkMediaPreviewActivity.register(this)
    }

    fun switchStudent(section: Section, sections: List<Section>) {
        // The order matters here: the new section goes out first, then assessments are emptied,
        // then the icon is redrawn from the session's selectedStudent. That student must already
        // be the new one for the icon to change.
        analytics.trackEvent("student_switched")

        selectSectionIntent.onNext(section to sections)
        viewModel.assessments.value = emptyList()
        updateMenuIcon()
    }

    companion object

}
