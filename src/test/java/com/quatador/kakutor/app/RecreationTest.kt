/*
 * Each test drives a screen into a state that waits on something outside it (a file picker, a
 * camera, a discard dialog), then calls controller.recreate() so the ActivityController replaces
 * the activity with a new instance, and goes on against controller.get(). Results are delivered
 * with receiveResult to the new instance for a request the old instance started, so the tests
 * check that the form keeps enough state to handle that result. assetForm and attach give the
 * first two tests one path to the attachment sheet, and attachments reopens the optional section
 * before the list is checked.
 */
package com.quatador.kakutor.app

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.quatador.kakutor.AppRun
import com.quatador.kakutor.R
import com.quatador.kakutor.ui.home.module.asset.add.AssetAddActivity
import com.quatador.kakutor.ui.home.module.contact.GalleryProvider
import com.quatador.kakutor.ui.home.module.contact.add.ContactAddNewActivity
import com.quatador.kakutor.ui.home.module.contact.detail.ContactDetailActivity
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File

/** Screens re-created by the system (a rotation, a restored process) while a picker or a dialog is open. */
@RunWith(RobolectricTestRunner::class)
class RecreationTest {
    /** Signs in and opens the asset form from Modul ▸ Aset ▸ +, as the system starts it. */
    private fun assetForm(email: String): ActivityController<AssetAddActivity> {
        // openModule hands back the assets module screen, whose "+" button starts the form.
        val assets = AppRun.openModule(AppRun.signedIn(email), R.id.btn_menu_assets)
        AppRun.tap(assets.findViewById(R.id.fab_new_invoice))
        // Building the form from the intent the assets screen started gives it the same extras it
        // gets in the app; setup() runs it up to resumed so its views exist.
        return Robolectric.buildActivity(AssetAddActivity::class.java, AppRun.nextStarted(assets)).setup()
    }

    /** Taps [option] of the asset form's attachment sheet; answers the intent the app starts. */
    private fun attach(form: AssetAddActivity, option: Int): Intent {
        AppRun.tap(form.findViewById(R.id.btn_expand_optional_information))
        AppRun.tap(form.findViewById(R.id.btn_add_attachment))
        // The pick-image dialog belongs to the child fragment manager of the fragment tagged
        // "asset_add", not to the activity's manager, so it is looked up there; the !! fails the
        // test if that fragment is absent.
        AppRun.tap(AppRun.dialogView(form.supportFragmentManager.findFragmentByTag("asset_add")!!.childFragmentManager, "dialog_pick_image").findViewById(option))
        // This started intent is what the tests later answer with receiveResult.
        return AppRun.nextStarted(form)
    }

    /** The attachment list, once the form's optional section (folded again on a re-creation) is opened. */
    private fun attachments(form: Activity): View {
        // After a re-creation the optional section is folded again, so one tap opens it before the
        // list is read.
        AppRun.tap(form.findViewById(R.id.btn_expand_optional_information))
        return form.findViewById(R.id.recycler_attachment)
    }

    @Test
    fun fileAttachedAfterTheAssetFormIsRecreated() {
        val controller = assetForm("rc-file@example.com")
        // Registering GalleryProvider under the "documents" authority, and giving the shadow
        // resolver bytes for exactly this URI, lets the form resolve and read the picked file.
        Robolectric.setupContentProvider(GalleryProvider::class.java, "documents")
        shadowOf(controller.get().contentResolver).registerInputStream(Uri.parse("content://documents/nota.pdf"), "%PDF-1.4".byteInputStream())
        val picker = attach(controller.get(), R.id.btn_file)
        // The picker was started by the old instance; the result below goes to the new one.
        controller.recreate()
        // The data URI must match the one registered above; the list is then expected to show its
        // last segment, "nota.pdf".
        shadowOf(controller.get()).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.parse("content://documents/nota.pdf")))
        val list = attachments(controller.get())
        AppRun.waitFor { AppRun.viewWithText(list, "nota.pdf") != null }
    }

    @Test
    fun photoTakenAfterTheAssetFormIsRecreatedIsAttached() {
        val controller = assetForm("rc-camera@example.com")
        // Granting CAMERA and adding a ResolveInfo for ACTION_IMAGE_CAPTURE lets the capture
        // intent resolve to an activity.
        shadowOf(controller.get().application).grantPermissions(Manifest.permission.CAMERA)
        shadowOf(controller.get().packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.camera"; name = "Camera" } })
        val camera = attach(controller.get(), R.id.btn_take_picture)
        // The photo is written under externalCacheDir/Pictures, named by the last segment of the
        // EXTRA_OUTPUT URI the app put in the capture intent; the !! fails the test if that extra
        // is missing.
        val photo = File(controller.get().externalCacheDir, "Pictures/" + camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!.lastPathSegment)
        // An 8×8 JPEG at quality 90 gives the file real image content.
        photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        controller.recreate()
        // The camera answers with RESULT_OK and no data intent; the picture is only in the file
        // written above.
        shadowOf(controller.get()).receiveResult(camera, Activity.RESULT_OK, null)
        val list = attachments(controller.get())
        // The attachment row is expected to carry the photo's file name.
        AppRun.waitFor { AppRun.viewWithText(list, photo.name) != null }
    }

    @Test
    fun discardDialogClosesAfterTheContactFormIsRecreated() {
        // The cast is needed to reach userToken for the backend call below.
        val home = AppRun.signedIn("rc-contact@example.com") as AppActivity
        // The contact is created straight through the backend so the list has one entry to open.
        AppRun.call("POST", "/contact/", JSONObject().put("name", "Rina Wati").put("types", JSONArray().put("CUSTOMER")), home.userToken)
        val contacts = AppRun.openModule(home, R.id.btn_menu_contact)
        // The list loads asynchronously, so the test waits for the name before clicking it.
        AppRun.waitFor { AppRun.viewWithText(contacts.findViewById(R.id.recycler_list), "Rina Wati") != null }
        AppRun.clickText(contacts.findViewById(R.id.recycler_list), "Rina Wati")
        val detail = AppRun.nextScreen<ContactDetailActivity>(contacts)
        AppRun.waitFor { detail.findViewById<TextView>(R.id.tv_contact_name)?.text.toString() == "Rina Wati" }
        AppRun.tap(detail.findViewById(R.id.btn_edit_contact))
        val controller = Robolectric.buildActivity(ContactAddNewActivity::class.java, AppRun.nextStarted(detail)).setup()
        // Pressing back on the edit form opens the discard dialog; dialogView checks it is on
        // screen before the re-creation.
        controller.get().onBackPressedDispatcher.onBackPressed()
        AppRun.dialogView(controller.get().supportFragmentManager, "decision_discard_dialog")
        controller.recreate()
        val form = controller.get()
        // After re-creation the dialog is expected to be gone, while the name field still holds
        // the contact's name.
        AppRun.waitFor { form.supportFragmentManager.findFragmentByTag("decision_discard_dialog") == null }
        assertEquals("Rina Wati", form.findViewById<TextInputLayout>(R.id.edt_contact_name).editText!!.text.toString())
        form.onBackPressedDispatcher.onBackPressed()
        // A second back press shows the dialog again, and its submit button finishes the form.
        AppRun.tap(AppRun.dialogView(form.supportFragmentManager, "decision_discard_dialog").findViewById(R.id.btn_submit))
        AppRun.waitFor { form.isFinishing }
    }
}
