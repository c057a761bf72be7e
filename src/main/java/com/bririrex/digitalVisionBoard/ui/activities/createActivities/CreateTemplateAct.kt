/*
 * Runs the vision-board editor screen. It takes a background from an asset board or from a saved
 * image named in the launching intent, then lets the user add images, stickers, plain or styled
 * text, emoji and brush strokes through an EditorController, and finally exports the board as a
 * PNG. Every registered view and dialog button reports to the single onClick dispatcher, while the
 * text, album and sticker screens all answer through addTextLauncher, which routes on the integer
 * extra request_code_to_get_data. Saving runs in a fixed order: the save dialog hides the tools,
 * snapshots photoEditorView into savedBitmap and a cache file, and opens a folder picker;
 * saveFolderLauncher then writes the PNG there and hands over to showInterstitialThenExit. Undo
 * and redo move views between the editor state's added-view list and its redo stack, and
 * photoEditor and brushSettings are assigned only when the launching intent carries extras.
 */
package com.bririrex.digitalVisionBoard.ui.activities.createActivities

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.provider.DocumentsContract
import android.text.format.DateFormat
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.documentfile.provider.DocumentFile
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapters.EmojiAdapter
import assets.AssetLister
import com.airbnb.lottie.LottieAnimationView
import com.bririrex.digitalVisionBoard.R
import com.bririrex.digitalVisionBoard.helpers.Storage.BrowseAlbumAct
import com.bririrex.digitalVisionBoard.ui.activities.mainActivities.MainAct
import com.bririrex.digitalVisionBoard.ui.activities.subCreateActivities.AddStickersAct
import com.bririrex.digitalVisionBoard.ui.activities.subCreateActivities.AddTxtAct
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import d4.g_2
import editor.BrushSettings
import editor.DrawingLayer
import editor.EditorController
import editor.StateHolder
import helpers.AssetHelper
import ja.burhanrashid52.photoeditor.PhotoEditorView
import ja.burhanrashid52.photoeditor.ViewType
import photoeditor.EditorListener
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.ArrayList
import java.util.Stack

/**
 * The activity is its own click listener for every tool, palette and dialog button, and it is also
 * the EditorListener handed to the editor in onCreate, so editor callbacks land in this class too.
 */
class CreateTemplateAct : AppCompatActivity(), View.OnClickListener, EditorListener, g_2.b_2, EmojiAdapter.OnEmojiClickListener {

    private lateinit var backImageView: ImageView
    private lateinit var saveImageView: ImageView
    private lateinit var palettePanel: LinearLayout
    private lateinit var eraserPalettePanel: LinearLayout
    private lateinit var undoButton: ImageButton
    private lateinit var eraserButton: ImageButton
    private lateinit var redoButton: ImageButton
    private lateinit var orangeLayout: LinearLayout
    private lateinit var violetLayout: LinearLayout
    private lateinit var blackLayout: LinearLayout
    private lateinit var whiteLayout: LinearLayout
    private lateinit var greenLayout: LinearLayout
    private lateinit var yellowLayout: LinearLayout
    private lateinit var redLayout: LinearLayout
    private lateinit var blueLayout: LinearLayout
    private lateinit var loadingAnimation: LottieAnimationView
    private lateinit var photoEditorView: PhotoEditorView
    private lateinit var toolsLayout: LinearLayout
    private lateinit var textLayout: LinearLayout
    private lateinit var emojiLayout: LinearLayout
    private lateinit var galleryLayout: LinearLayout
    private lateinit var stickerLayout: LinearLayout
    private lateinit var drawLayout: LinearLayout
    private lateinit var quoteLayout: LinearLayout
    private lateinit var musicLayout: LinearLayout
    private lateinit var musicImageView: ImageView


    /**
     * Holds the URI of the last image added from a file path or a content URI. Each new pick
     * overwrites it, and it is only used to open that one image for decoding.
     */
    private var imageUri: Uri? = null
    /**
     * The launching intent's extras, read once in onCreate. When they are null, no background is
     * set and neither the editor nor the brush settings are built.
     */
    private var intentExtras: Bundle? = null
    /**
     * An asset-relative path to a board image. It is used only when editedImagePath is absent, and
     * it is opened through assetLister's asset manager.
     */
    private var chosenBoardPath: String? = null
    /**
     * A file path to an image to keep editing. When present it takes precedence over
     * chosenBoardPath, and its last path segment replaces the timestamp name in fileName.
     */
    private var editedImagePath: String? = null
    /**
     * The display name used both for the cache copy in saveScreenShot and for the document created
     * in the chosen folder. onCreate always assigns it before any save can start, which is what
     * the non-null assertions in the save path rely on.
     */
    private var fileName: String? = null
    /**
     * The emoji font loaded from the app assets in onCreate and passed to the editor builder as
     * its default emoji typeface.
     */
    private var emojiTypeface: Typeface? = null


    /**
     * Set only inside onCreate's extras branch. Reading it before that assignment throws
     * UninitializedPropertyAccessException, so every tool handler below depends on the activity
     * having been started with extras.
     */
    lateinit var photoEditor: EditorController
    /**
     * This is the same instance that was passed to photoEditor.setBrushSettings. Palette and draw
     * clicks change its color field directly and never call setBrushSettings again.
     */
    private var brushSettings: BrushSettings? = null
    /**
     * A fresh builder and dialog are made on every showSaveDialog call. These fields keep the
     * latest pair so that the dialog's buttons can cancel it from onClick.
     */
    private var saveDialogBuilder: AlertDialog.Builder? = null
    private var saveDialog: AlertDialog? = null
    /**
     * These three layouts come from the save dialog's layout. They are routed to onClick as back
     * without saving, save, and return to drawing.
     */
    private var backLayout: LinearLayout? = null
    private var saveLayout: LinearLayout? = null
    private var drawSaveLayout: LinearLayout? = null
    /**
     * Only its context's asset manager is used here, to open sticker images and the chosen board
     * image.
     */
    private var assetLister: AssetLister? = null

    /**
     * The emoji picker dialog is rebuilt on each emoji tool click, and the latest instance is kept
     * so the dialog's back button can cancel it.
     */
    private var emojiDialogBuilder: AlertDialog.Builder? = null
    /**
     * Exposed as a plain public field, so other classes can dismiss the emoji dialog directly.
     */
    @JvmField
    var emojiDialog: AlertDialog? = null
    private var backEmojiButton: Button? = null
    private var emojiRecyclerView: RecyclerView? = null
    /**
     * Filled in onCreate from the emoji_list string array and handed to EmojiAdapter on each
     * opening of the picker. It is a public field, so other code can read or replace the list.
     */
    @JvmField
    var emojiList = ArrayList<String>()
    private var emojiAdapter: EmojiAdapter? = null

    /**
     * Stays null until the load callback in onCreate delivers an ad, and becomes null again once
     * that ad has been shown. A null value makes the save flow exit without an ad.
     */
    private var interstitialAd: InterstitialAd? = null
    /**
     * Only its context's asset manager is read, to build the typeface for styled text from an
     * asset font path.
     */
    private var assetHelper: AssetHelper? = null
    /**
     * Null whenever no player is held. onCreate creates an idle player, prepareMusicPlayer
     * replaces it, and toggleMusic and onDestroy release it and clear this field.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * The snapshot of photoEditorView taken in saveScreenShot. saveFolderLauncher later compresses
     * it into the chosen folder, so it has to outlive the folder picker.
     */
    private var savedBitmap: Bitmap? = null

    /**
     * Receives the folder chosen in requestSaveFolder. Only RESULT_OK proceeds; a cancelled picker
     * brings the editor back. The file is written under fileName, and savedBitmap must already
     * hold the screenshot taken in saveScreenShot.
     */
    private val saveFolderLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {

                var resultData: Intent? = result.data
                val pathToSave: Uri? = resultData!!.data

                Log.d("pathToSave", pathToSave.toString())
                Log.d("pathToSave", "pathToSave")

                // Writing needs both the snapshot and a tree URI. The tree URI is turned into a
                // document ID, then into a parent document URI, and a new image document is
                // created under it.
                if (savedBitmap != null && pathToSave != null) {
                    try {
                        // getTreeDocumentId pulls the chosen folder's root ID out of the tree URI,
                        // and buildDocumentUriUsingTree turns that ID into a document URI that
                        // createDocument accepts as the parent.
                        val docId: String = DocumentsContract.getTreeDocumentId(pathToSave)
                        val docUri: Uri =
                            DocumentsContract.buildDocumentUriUsingTree(pathToSave, docId)
                        // If createDocument fails, newFile becomes null and no descriptor is
                        // opened, which the catch below reports as a failed save.
                        val newFile = try {
                            DocumentsContract.createDocument(
                                contentResolver,
                                docUri,
                                "image/*",
                                fileName!!
                            )
                        } catch (e: Exception) {
                            null
                        }

                        var outputStreamIn: ParcelFileDescriptor?
                        val pickedDir: DocumentFile? =
                            if (newFile != null)
                                // The new document URI is wrapped so its uri can be opened for
                                // writing through the content resolver. Mode "w" opens it for
                                // writing.
                                DocumentFile.fromSingleUri(this, newFile)
                            else null
                        val uri = pickedDir?.uri
                        outputStreamIn = if (pickedDir != null && uri != null) {
                            contentResolver.openFileDescriptor(uri, "w")
                        } else {
                            null
                        }
                        if (outputStreamIn == null) throw IOException("No document for $fileName")
                        val fileOutputStream = FileOutputStream(outputStreamIn.fileDescriptor)
                        // Bitmap.compress ignores the quality argument for PNG, so 85 here and 90
                        // in saveScreenShot give the same lossless output. A failed write makes it
                        // return false instead of throwing.
                        val written = savedBitmap!!.compress(Bitmap.CompressFormat.PNG, 85, fileOutputStream)
                        // Both streams are closed before the written flag is checked, so the
                        // descriptor is released even when compress reported a failure.
                        fileOutputStream.close()
                        outputStreamIn.close()
                        if (!written) throw IOException("Could not write $fileName")
                        Toast.makeText(this, getString(R.string.image_saved_txt), Toast.LENGTH_SHORT)
                            .show()
                        // On success, control leaves this activity for MainAct, after the ad when
                        // one has loaded and right away otherwise.
                        showInterstitialThenExit()
                    } catch (e: IOException) {
                        Log.d("IOException", e.message.toString())
                        Log.d("IOException", e.localizedMessage.toString())
                        Log.d("IOException", e.printStackTrace().toString())
                        Log.d("IOException", e.cause.toString())
                        // Nothing reached the chosen folder: the user is told, and the editor comes
                        // back so the board can be saved again.
                        Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT)
                            .show()
                        showEditor()
                    }

                } else {
                    showInterstitialThenExit()
                }
            } else {
                // A cancelled picker leaves savedBitmap and the cache copy in place and brings the
                // hidden editor back, so the user can save again from the back button.
                showEditor()
            }
        }

    /**
     * One launcher serves AddTxtAct, BrowseAlbumAct and AddStickersAct. The returned screen puts
     * an int under request_code_to_get_data: 202 carries an image file path, 203 plain text, 201 a
     * sticker asset path and 204 styled text. A missing key reads as 0, which matches no branch,
     * so that result is ignored, as is any result that is not RESULT_OK.
     */
    private val addTextLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            Log.d("RESULT_OK", result.resultCode.toString())
            if (result.resultCode == Activity.RESULT_OK) {

                Log.d("RESULT_OK2", result.resultCode.toString())
                val intent = result.data

                // A result with no intent or no extras adds nothing to the board.
                if (intent != null && intent.extras != null) {
                    when (intent.extras!!.getInt("request_code_to_get_data")) {
                        202 -> {

                            // The album screen returns a file path here, not a content URI, so it
                            // is wrapped with Uri.fromFile before being opened.
                            val imgPath = intent.getStringExtra("cropped_compressed_img_path")

                            Log.d("path", "imageUri message " + imgPath.toString())

                            imageUri = Uri.fromFile(File(imgPath!!))
                            if (imageUri != null) {
                                try {
                                    // use closes the input stream after decoding. decodeStream
                                    // returns null for data it cannot decode, and the null check
                                    // then skips addImage without an error.
                                    val bitmap =
                                        contentResolver.openInputStream(
                                            imageUri!!
                                        ).use { BitmapFactory.decodeStream(it) }
                                    if (bitmap != null) {
                                        photoEditor.addImage(bitmap)
                                    }
                                } catch (e: FileNotFoundException) {
                                    e.printStackTrace()
                                    Log.d("path", "imageUri message " + e.toString())
                                    Log.d("path", "imageUri message " + e.message.toString())
                                    Log.d(
                                        "path",
                                        "imageUri message " + e.localizedMessage.toString()
                                    )
                                    Toast.makeText(
                                        this,
                                        getString(R.string.something_went_wrong),
                                        Toast.LENGTH_LONG
                                    ).show()
                                }
                            }
                        }

                        203 -> {
                            val addedTxt = intent.getStringExtra("added_txt")
                            if (addedTxt != null) {

                                // Only entry 1 of this array, badaboom_bb, is read below.
                                val fontsList = intArrayOf(
                                    R.font.commercial_script,
                                    R.font.badaboom_bb,
                                    R.font.river_drive,
                                    R.font.meila_line,
                                    R.font.one_slice,
                                    R.font.f4,
                                    R.font.f1
                                )


                                val fontFamily =
                                    ResourcesCompat.getFont(this, fontsList[1]) ?: ResourcesCompat.getFont(
                                        this,
                                        fontsList[1]
                                    )

                                // When no typeface comes back, the text is still added, with a
                                // null typeface argument.
                                if (fontFamily != null) {
                                    photoEditor.addText(
                                        ContextCompat.getColor(this, R.color.black),
                                        fontFamily,
                                        addedTxt
                                    )
                                } else {
                                    photoEditor.addText(
                                        ContextCompat.getColor(this, R.color.black),
                                        null,
                                        addedTxt
                                    )
                                }
                            }
                        }

                        201 -> {

                            // The sticker screen returns an asset-relative path rather than a
                            // bitmap, so the image is loaded from the APK assets here.
                            val stickerPath =
                                intent.extras!!.getString("sticker_bitmap")

                            if (stickerPath != null) {

                                val assets: AssetManager = assetLister!!.context.assets
                                var inputStream: InputStream? = null
                                try {
                                    // If the asset cannot be opened, inputStream stays null.
                                    // decodeStream then returns null and the sticker is skipped,
                                    // with only the stack trace printed.
                                    inputStream = assets.open(stickerPath)
                                } catch (e: IOException) {
                                    e.printStackTrace()
                                }

                                val stickerBitmap =
                                    BitmapFactory.decodeStream(inputStream)

                                if (stickerBitmap != null) {
                                    photoEditor.addImage(stickerBitmap)
                                }
                            }
                        }

                        204 -> {
                            // A space and a newline are appended to the returned text before it
                            // reaches addText.
                            val selectedTextStyle =
                                intent.getStringExtra("added_txt_with_style_font_color_txt") + " \n"
                            // Black is used when the styled-text screen returns no color extra.
                            val selectedTextColor = intent.getIntExtra(
                                "added_txt_with_style_font_color_color",
                                ContextCompat.getColor(this, R.color.black)
                            )
                            val selectedFontTypefaceInAssets =
                                intent.getStringExtra("added_txt_with_style_font_color_font_path_in_assets")

                            // The font comes from a path inside the assets. Without that path,
                            // nothing is added at all, even when text and color were returned.
                            if (selectedFontTypefaceInAssets != null) {
                                val fontFamily = Typeface.createFromAsset(
                                    assetHelper!!.context.assets,
                                    selectedFontTypefaceInAssets
                                )
                                photoEditor.addText(
                                    selectedTextColor,
                                    fontFamily,
                                    selectedTextStyle
                                )
                            }
                        }
                    }
                }
            }
        }


    /**
     * Called before another tool opens. Both palettes close, and setBrushDrawingMode gets false,
     * the same value the draw toggle uses when it closes the palettes.
     */
    private fun hidePalettes() {
        palettePanel.visibility = View.INVISIBLE
        eraserPalettePanel.visibility = View.INVISIBLE
        photoEditor.setBrushDrawingMode(false)
        photoEditor.boxHelper.clearHelperBoxes()
    }

    /**
     * The kind string tells AddTxtAct which text screen to show: plain text for the text tool, and
     * a quote for the quote tool. Its answer comes back through addTextLauncher and is handled by
     * the request code that the screen returns.
     */
    private fun openTextInput(addTxtKind: String) {
        val intent = Intent(this, AddTxtAct::class.java)
        intent.putExtra("add_txt_kind_key", addTxtKind)

        addTextLauncher.launch(intent)
    }

    /**
     * Called from the redo branch with the restored view's type and the new count of added views.
     * It only writes a log line that also records the editor view's x position.
     */
    fun logAddedViewCount(view: ViewType, numberOfAddedViews: Int) {
        Log.d("photoEditorL", "numberOfAddedViews1 $numberOfAddedViews ${view.name}  ${photoEditorView.x}")
    }

    /**
     * Stops or starts the looping background track, based on whether the player is playing right
     * now. For example, the first tap finds the idle player from onCreate, so the else branch
     * builds and starts a new player. The second tap finds it playing, so it releases it and sets
     * the field to null. A third tap sees null and starts a new player again.
     */
    private fun toggleMusic() {
        if (mediaPlayer != null && mediaPlayer!!.isPlaying()) {
            musicImageView.setImageResource(R.drawable.ic_play)
            if (mediaPlayer != null) {
                if (mediaPlayer!!.isPlaying) {
                    // reset is called only while the player is playing, and release then frees it
                    // in both cases. Nulling the field afterwards makes the next toggle take the
                    // start branch.
                    mediaPlayer!!.reset()
                }
                mediaPlayer!!.release()
                mediaPlayer = null
            }
        } else {
            // The icon reads stop while music plays and play while it is silent.
            musicImageView.setImageResource(R.drawable.ic_stop)
            prepareMusicPlayer()
            startMusic()
        }
    }

    /**
     * The "saved" toast comes only once the folder result is handled and the file is written.
     */
    private fun requestSaveFolder() {
        // The system folder picker returns a tree URI, which saveFolderLauncher uses as the parent
        // for the new PNG document.
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
        intent.putExtra("request_code_to_get_data", 205)
        saveFolderLauncher.launch(intent)
    }

    /**
     * Builds a new non-cancelable dialog each time it runs, so it can only be left through its
     * three layouts, which onClick turns into exit without saving, save, or back to drawing. Both
     * the back arrow and the system back key open this dialog.
     */
    private fun showSaveDialog() {
        saveDialogBuilder = AlertDialog.Builder(this)
        val view: View = layoutInflater.inflate(R.layout.save_dialog, null)

        val imageView = view.findViewById<ImageView>(R.id.imgSaveDialog)
        val nameEditText = view.findViewById<EditText>(R.id.nameEdtSaveDialog)
        val loadingAnimation =
            view.findViewById<LottieAnimationView>(R.id.lottieAnimationViewSaveDialog)

        backLayout = view.findViewById(R.id.backLinearLSaveDialog)
        saveLayout = view.findViewById(R.id.saveLinearLSaveDialog)
        drawSaveLayout = view.findViewById(R.id.drawLinearLSaveDialog)

        backLayout!!.setOnClickListener(this)
        saveLayout!!.setOnClickListener(this)
        drawSaveLayout!!.setOnClickListener(this)

        backLayout.let {
            saveDialogBuilder!!.setCancelable(false)
            saveDialogBuilder!!.setView(view)
            saveDialog = saveDialogBuilder!!.create()
            // The window background is made transparent, so only the inflated layout's own
            // background shows around the dialog content.
            saveDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The dialog is not shown once the activity is finishing, and it is not shown a second
            // time while the same instance is already visible.
            if (!isFinishing) {
                if (!saveDialog!!.isShowing) {
                    saveDialog!!.show()
                }

            }
        }
    }

    /**
     * Undoes what the save button hid, when the board did not reach a chosen folder. Drawing stays
     * closed, as the palettes were hidden.
     */
    private fun showEditor() {
        loadingAnimation.visibility = View.GONE
        photoEditorView.visibility = View.VISIBLE
        toolsLayout.visibility = View.VISIBLE
        emojiLayout.visibility = View.VISIBLE
        musicLayout.visibility = View.VISIBLE
        hidePalettes()
    }

    /**
     * Ends the save flow. With a loaded ad, the ad is shown and the saved toast, the start of
     * MainAct and finish() happen when the user dismisses it. Without an ad, they happen right
     * away.
     */
    private fun showInterstitialThenExit() {
        if (interstitialAd != null) {
            interstitialAd!!.show(this@CreateTemplateAct)
            interstitialAd!!.setFullScreenContentCallback(object : FullScreenContentCallback() {
                override fun onAdFailedToShowFullScreenContent(adError: AdError) {}

                /** Called when fullscreen content is dismissed.  */
                override fun onAdDismissedFullScreenContent() {
                    Toast.makeText(
                        this@CreateTemplateAct,
                        getString(R.string.image_saved_txt),
                        Toast.LENGTH_SHORT
                    ).show()
                    startActivity(Intent(this@CreateTemplateAct, MainAct::class.java))
                    finish()
                }

                // The ad reference is cleared as soon as the ad appears, so any later call takes
                // the branch without an ad.
                override fun onAdShowedFullScreenContent() {
                    interstitialAd = null
                }
            })
        } else {
            Toast.makeText(this, getString(R.string.image_saved_txt), Toast.LENGTH_SHORT).show()
            startActivity(Intent(this, MainAct::class.java))
            finish()
        }
    }

    override fun n(s: String?) {
        throw NullPointerException()
    }

    /**
     * Handles results delivered under request codes 105 and 125 through the older result callback.
     * Code 105 carries a content URI in data.data, and code 125 carries a file path extra. Both
     * decode that image and add it to the board, and any other code or a result that is not
     * RESULT_OK does nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == RESULT_OK) {

            // openInputStream throws FileNotFoundException for a missing file or URI. That case is
            // caught here and turned into a long toast instead of an added image.
            try {
                if (requestCode == 105) {
                    if (data != null) {
                        if (data.data != null) {
                            imageUri = data.data
                            Log.d("imageUri", imageUri!!.path)
                            Log.d("imageUri2", imageUri.toString())
                            val bitmap =
                                BitmapFactory.decodeStream(contentResolver.openInputStream(imageUri!!))

                            if (bitmap != null) {
                                photoEditor.addImage(bitmap)
                            }
                        }

                    }
                }

                if (requestCode == 125) {
                    if (data != null) {
                        if (data.extras != null) {

                            val imgPath = data.getStringExtra("cropped_compressed_img_path")

                            Log.d("path", "imageUri message " + imgPath.toString())

                            imageUri = Uri.fromFile(File(imgPath!!))
                            if (imageUri != null) {

                                val bitmap =
                                    BitmapFactory.decodeStream(contentResolver.openInputStream(imageUri!!))

                                if (bitmap != null) {
                                    photoEditor.addImage(bitmap)
                                }
                            }
                        }

                    }
                }
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
                Toast.makeText(this, "Something went wrong", Toast.LENGTH_LONG).show()

            }
        }
    }


    /**
     * The back key never closes the editor directly. It always opens the save dialog, and that
     * dialog's buttons decide whether to save, leave or keep editing.
     */
    override fun onBackPressed() {
        showSaveDialog()
    }

    /**
     * Receives only touches that no child view consumed. It logs the position and the source image
     * matrix, and returning true marks the event as consumed.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {

        Log.d(
            "photoEditorT",
            "eventSwipe ${event.y} ${event.x} ${photoEditorView.source.imageMatrix.toString()}"
        )
        return true
    }

    /**
     * A single dispatcher serves the toolbar, the palette swatches and the buttons inside the save
     * and emoji dialogs, matching on view id. The when branches are checked in order and only the
     * first match runs.
     */
    override fun onClick(view: View) {
        when {
            view.id == R.id.backImgCreateTemplateAct -> {
                showSaveDialog()
            }
            view.id == R.id.saveImgCreateTemplateAct -> {
                // No action for this button
            }
            view.id == R.id.undImgBtnCreateTemplateAct -> {
                // graphicManager is used here as a triple. first is the ViewGroup that hosts the
                // added views. second is a StateHolder whose second is the list of added views and
                // whose third is the redo stack. third is the editor's listener.
                val graphicManager = photoEditor.graphicManager
                if ((graphicManager.second as StateHolder).addedViewsCount() > 0) {
                    val viewState = graphicManager.second as StateHolder
                    // Undo works on the newest added view only. For example, with image A and then
                    // text B added, undo removes B from the list and from the parent and pushes it
                    // on the redo stack, which leaves [A] on the board and [B] to redo.
                    val lastIndex = viewState.addedViewsCount() - 1
                    val lastView = (viewState.second as List<*>)[lastIndex] as View
                    // A drawing view undoes its last stroke instead of being removed
                    if (lastView is DrawingLayer) {
                        // A drawing view stays in place. Its newest path moves from drawnPaths to
                        // undonePaths, so redo can bring that stroke back.
                        val drawnPaths = lastView.drawnPaths
                        if (!drawnPaths.empty()) {
                            lastView.undonePaths.push(drawnPaths.pop())
                            lastView.invalidate()
                        }
                        lastView.strokeListener?.onStrokeUndone(lastView)
                        drawnPaths.empty()
                        return
                    }
                    // The view is removed from the state list before it is removed from the parent
                    // ViewGroup, and then it is pushed on the redo stack, so redo can add back the
                    // same View object.
                    val currentState = graphicManager.second as StateHolder
                    (currentState.second as MutableList<*>).removeAt(currentState.addedViewsCount() - 1)
                    (graphicManager.first as ViewGroup).removeView(lastView)
                    ((graphicManager.second as StateHolder).third as Stack<View>).push(lastView)
                    val tag = lastView.tag
                    if (tag is ViewType && graphicManager.third != null) {
                        (graphicManager.second as StateHolder).addedViewsCount()
                        Log.d("photoEditorV", "numberOfAddedViews2")
                    }
                }
                (graphicManager.second as StateHolder).addedViewsCount()
            }

            view.id == R.id.eraserImgBtnCreateTemplateAct -> {
                // The eraser acts only while the drawing palettes are open. It turns on drawing
                // and erasing on the editor's drawing layer, and does nothing when there is no
                // drawing layer.
                if (eraserPalettePanel.visibility == View.VISIBLE) {
                    val drawingView = photoEditor.drawingLayer
                    if (drawingView != null) {
                        drawingView.drawingEnabled = true
                        drawingView.erasing = true
                    }

                }
            }
            view.id == R.id.redoImgBtnCreateTemplateAct -> {
                val graphicManager = photoEditor.graphicManager
                // Redo reads the top of the redo stack by index first and pops only once it knows
                // the view is not a drawing layer. A drawing layer therefore stays on the stack
                // while its undone strokes are replayed.
                if (((graphicManager.second as StateHolder).third as Stack<*>).size > 0) {
                    val viewState = graphicManager.second as StateHolder
                    val redoIndex = (viewState.third as Stack<*>).size - 1
                    val redoView = (viewState.third as Stack<*>)[redoIndex] as View
                    // A drawing view redoes its last undone stroke instead of being re-added
                    if (redoView is DrawingLayer) {
                        // For a drawing view, the newest undone path moves back to drawnPaths, and
                        // the view itself stays where it is.
                        val redoPaths = redoView.undonePaths
                        if (!redoPaths.empty()) {
                            redoView.drawnPaths.push(redoPaths.pop())
                            redoView.invalidate()
                        }
                        redoView.strokeListener?.onStrokeRedone(redoView)
                        redoPaths.empty()
                        return
                    }
                    ((graphicManager.second as StateHolder).third as Stack<*>).pop()
                    (graphicManager.first as ViewGroup).addView(redoView)
                    ((graphicManager.second as StateHolder).second as MutableList<View>).add(redoView)
                    val tag = redoView.tag
                    if (tag is ViewType) {
                        val listener = graphicManager.third as EditorListener?
                        if (listener != null) {
                            val addedViewsCount = (graphicManager.second as StateHolder).addedViewsCount()
                            (listener as CreateTemplateAct).logAddedViewCount(tag, addedViewsCount)
                        }
                    }
                }
                ((graphicManager.second as StateHolder).third as Stack<*>).size
            }

            // Each colour swatch turns brush mode on and writes one colour resource into
            // brushSettings. For example, the red swatch selects red_hint_color, and the new
            // colour applies to strokes drawn after the click.
            view.id == R.id.violetLinearLCreateTemplateAct -> {
                photoEditor.setBrushDrawingMode(true)
                brushSettings!!.color = ContextCompat.getColor(this, R.color.violet_light_color)
            }

            view.id == R.id.orangeLinearLCreateTemplateAct -> {
                photoEditor.setBrushDrawingMode(true)
                brushSettings!!.color = ContextCompat.getColor(this, R.color.orange_light_color)
            }

            view.id == R.id.blackLinearLCreateTemplateAct -> {
                photoEditor.setBrushDrawingMode(true)
                brushSettings!!.color = ContextCompat.getColor(this, R.color.black)
            }
            view.id == R.id.whiteLinearLCreateTemplateAct -> {
                photoEditor.setBrushDrawingMode(true)
                brushSettings!!.color = ContextCompat.getColor(this, R.color.white)
            }
            view.id == R.id.greenLinearLCreateTemplateAct -> {
                photoEditor.setBrushDrawingMode(true)
                brushSettings!!.color = ContextCompat.getColor(this, R.color.green_light_color)
            }
            view.id == R.id.yellowLinearLCreateTemplateAct -> {
                photoEditor.setBrushDrawingMode(true)
                brushSettings!!.color = ContextCompat.getColor(this, R.color.yellow_light_color)
            }
            view.id == R.id.redLinearLCreateTemplateAct -> {
                photoEditor.setBrushDrawingMode(true)
                brushSettings!!.color = ContextCompat.getColor(this, R.color.red_hint_color)
            }
            view.id == R.id.blueLinearLCreateTemplateAct -> {
                photoEditor.setBrushDrawingMode(true)
                brushSettings!!.color = ContextCompat.getColor(this, R.color.blue_light_color)
            }
            // Every tool that opens another screen or dialog first closes both palettes and turns
            // brush mode off through hidePalettes.
            view.id == R.id.txtLinearLCreateTemplateAct -> {
                hidePalettes()
                openTextInput("add_normal_txt_value")
            }
            view.id == R.id.quoteLinearLCreateTemplateAct -> {
                hidePalettes()
                openTextInput("add_quote_txt_value")
            }

            view.id == R.id.emojiLinearLCreateTemplateAct -> {
                hidePalettes()
                // The emoji dialog is rebuilt on every click from emojis_dialog. Only its back
                // button is wired, through onClick, and that branch cancels the dialog.
                emojiDialogBuilder = AlertDialog.Builder(this)
                val view: View = layoutInflater.inflate(R.layout.emojis_dialog, null)

                backEmojiButton = view.findViewById(R.id.backBtnEmojisDialog)
                val titleButton = view.findViewById<TextView>(R.id.titleEmojisDialog)
                emojiRecyclerView = view.findViewById(R.id.recyclerViewEmojisDialog)
                val loadingAnimation =
                    view.findViewById<LottieAnimationView>(R.id.lottieAnimationViewEmojisDialog)

                backEmojiButton!!.setOnClickListener(this)

                emojiDialogBuilder.let {
                    emojiDialogBuilder!!.setCancelable(false)
                    emojiDialogBuilder!!.setView(view)
                    emojiDialog = emojiDialogBuilder!!.create()
                    emojiDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    if (!isFinishing) {
                        if (!emojiDialog!!.isShowing) {
                            emojiDialog!!.show()

                            // The adapter is attached only when the dialog is actually shown. It
                            // gets emojiList and this activity as its click listener, and lays the
                            // emoji out in a four-column grid.
                            emojiAdapter = EmojiAdapter(emojiList, this)
                            Log.d("allEmojisList", emojiList[0])
                            emojiRecyclerView!!.setHasFixedSize(true)
                            emojiRecyclerView!!.layoutManager = GridLayoutManager(this, 4)
                            emojiRecyclerView!!.adapter = emojiAdapter
                            emojiAdapter!!.notifyDataSetChanged()
                        }

                    }
                }
            }

            view.id == R.id.galleryLinearLCreateTemplateAct -> {
                hidePalettes()
                // The album screen is asked to pick one file, and its result comes back through
                // addTextLauncher, where the image path branch adds it to the board.
                val intent = Intent(this, BrowseAlbumAct::class.java)
                intent.putExtra("pick_files", true)
                intent.putExtra("total_imgs_count", 1)
                addTextLauncher.launch(intent)
            }

            view.id == R.id.stickerLinearLCreateTemplateAct -> {
                hidePalettes()
                addTextLauncher.launch(Intent(this, AddStickersAct::class.java))
            }
            // The visibility of palettePanel works as the drawing on/off state. Opening the
            // palettes resets the brush colour to black every time, and closing them turns brush
            // mode off. In both cases the editor's helper boxes are cleared first.
            view.id == R.id.drawLinearLCreateTemplateAct -> {
                photoEditor.boxHelper.clearHelperBoxes()
                if (palettePanel.visibility == View.VISIBLE) {
                    palettePanel.visibility = View.INVISIBLE
                    eraserPalettePanel.visibility = View.INVISIBLE
                    photoEditor.setBrushDrawingMode(false)
                } else {
                    palettePanel.visibility = View.VISIBLE
                    eraserPalettePanel.visibility = View.VISIBLE
                    photoEditor.setBrushDrawingMode(true)
                    brushSettings!!.color = ContextCompat.getColor(this, R.color.black)
                }
            }
            // Both the music layout and its icon are routed to the same toggle, so a tap on either
            // one starts or stops the track.
            view.id == R.id.musicLinearLCreateTemplateAct || view.id == R.id.musicImgCreateTemplateAct -> {
                toggleMusic()
            }
            // Leaves for MainAct without saving. Nothing on the board is written anywhere before
            // finish() runs.
            view.id == R.id.backLinearLSaveDialog -> {
                saveDialog!!.cancel()
                val intent = Intent(this, MainAct::class.java)
                startActivity(intent)
                finish()
            }
            // Everything except the loading animation is hidden, and the editor's helper boxes are
            // cleared before photoEditorView is captured below. showEditor undoes this hiding when
            // the save does not complete.
            view.id == R.id.saveLinearLSaveDialog -> {
                saveDialog!!.cancel()
                loadingAnimation.visibility = View.VISIBLE
                photoEditorView.visibility = View.INVISIBLE
                toolsLayout.visibility = View.INVISIBLE
                emojiLayout.visibility = View.INVISIBLE
                palettePanel.visibility = View.INVISIBLE
                eraserPalettePanel.visibility = View.INVISIBLE
                musicLayout.visibility = View.INVISIBLE

                photoEditor.boxHelper.clearHelperBoxes()


                // Captures the view through its drawing cache into savedBitmap and writes a PNG
                // copy under the app cache, in a digitalVisionBoard folder, named fileName. The
                // folder picker is requested from finally, so it opens whether or not the cache
                // copy was written.
                fun saveScreenShot(view: View) {

                    try {
                        val directory = cacheDir

                        // mkdir creates only this one level. The parent is the app cache
                        // directory, which already exists.
                        val subDir = File(directory, "digitalVisionBoard/")
                        if (!subDir.exists()) {
                            Log.d(
                                "path",
                                "digitalVisionBoard Folder creation ${if (subDir.mkdir()) "success" else "failed"}"
                            )
                        }
                        var pathToSave = subDir.toString()

                        pathToSave = "$pathToSave/$fileName"
                        // The drawing cache is turned on just long enough to build the snapshot,
                        // and it is turned off again right after the bitmap is created from it.
                        view.isDrawingCacheEnabled = true
                        savedBitmap = Bitmap.createBitmap(view.drawingCache)
                        view.isDrawingCacheEnabled = false

                        val file = File(pathToSave)
                        val fileOutputStream = FileOutputStream(file)
                        savedBitmap!!.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream)
                        fileOutputStream.flush()
                        fileOutputStream.close()
                        Log.d("path", file.toString())

                    } catch (e: IOException) {
                        e.printStackTrace()
                        Log.d("path", e.toString() + e.localizedMessage)
                        Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT)
                            .show()
                    } finally {
                    requestSaveFolder()
                    }
                }

                saveScreenShot(photoEditorView)
            }
            // Closes the save dialog and leaves the editor as it was, so drawing can go on.
            view.id == R.id.drawLinearLSaveDialog -> {
                saveDialog!!.cancel()
            }

            view.id == R.id.backBtnEmojisDialog -> {
                emojiDialog!!.cancel()
            }
            view.id == R.id.backBtnStickersDialog -> {
                throw NullPointerException()
            }
            view.id == R.id.backBtnTxtDialog -> {
                throw NullPointerException()
            }

            // Builds eleven palette colours from resources together with their hex strings.
            // Integer.toHexString on an ARGB int gives lowercase digits with the alpha byte
            // included, so opaque black, 0xFF000000, becomes "#ff000000" and opaque white becomes
            // "#ffffffff".
            view.id == R.id.colorPickBtnTxtDialog -> {
                val BLUE = ContextCompat.getColor(this, R.color.dark_blue)
                val hubbleBlue = ContextCompat.getColor(this, R.color.appColor)
                val cyan = ContextCompat.getColor(this, R.color.main_icon_color)
                val red = ContextCompat.getColor(this, R.color.red_hint_color)
                val pink = ContextCompat.getColor(this, R.color.pink1)
                val green = ContextCompat.getColor(this, R.color.green1)
                val black = ContextCompat.getColor(this, R.color.black)
                val white = ContextCompat.getColor(this, R.color.white)
                val salmon = ContextCompat.getColor(this, R.color.palette_3)
                val flora = ContextCompat.getColor(this, R.color.palette_4)
                val blush = ContextCompat.getColor(this, R.color.palette_5)
                val colors = intArrayOf(
                    BLUE, hubbleBlue, cyan, red,
                    pink, green, black, white,
                    salmon, flora, blush
                )
                val html = arrayOf<String>(
                    "#" + Integer.toHexString(BLUE),
                    "#" + Integer.toHexString(hubbleBlue),
                    "#" + Integer.toHexString(cyan),
                    "#" + Integer.toHexString(red),
                    "#" + Integer.toHexString(pink),
                    "#" + Integer.toHexString(green),
                    "#" + Integer.toHexString(black),
                    "#" + Integer.toHexString(white),
                    "#" + Integer.toHexString(salmon),
                    "#" + Integer.toHexString(flora),
                    "#" + Integer.toHexString(blush)
                )
                val title = getString(R.string.material_dialog_title)
                val positiveText = getString(R.string.material_dialog_positive_button)
                val negativeText = getString(R.string.material_dialog_negative_button)
                val columns: i4.b_2 = i4.b_2._300
                val circleShape: i4.a_2 = i4.a_2.CIRCLE
                val materialColors = arrayListOf(*html)
                val customAdapter = y3.c_2(this, html, colors)
                val materialDialog = f4.b_2(
                    this,
                    title,
                    positiveText,
                    negativeText,
                    customAdapter,
                    columns,
                    circleShape,
                    materialColors
                )

                // The picker is shown in an AlertDialog. Its view is the
                // dialog_material_color_picker layout, its grid is laid out with
                // FlexboxLayoutManager, and its negative button has no listener, so that button
                // only closes the dialog.
                val dialog = AlertDialog.Builder(this)

                with(dialog) {
                    setTitle(title)
                    setNegativeButton(negativeText, null)

                    val colorPickerRecyclerView =
                        LayoutInflater.from(this@CreateTemplateAct)
                            .inflate(R.layout.dialog_material_color_picker, null)

                    // set shape
                    val shape = g4.a_2(materialColors)
                    shape.f = circleShape
                    shape.g = false

                    // set setMaterialColorPickerRecyclerView
                    val materialColorPickerRecyclerView =
                        colorPickerRecyclerView.findViewById<RecyclerView>(R.id.materialColorRV)
                    with(materialColorPickerRecyclerView) {
                        setHasFixedSize(true)
                        layoutManager = FlexboxLayoutManager(this@CreateTemplateAct)
                        adapter = shape
                    }

                    val materialColorPickerClickListener: f4.a_2 =
                        f4.a_2(materialDialog, shape)

                    setPositiveButton(positiveText, materialColorPickerClickListener)

                    setView(colorPickerRecyclerView)
                    val alertDialog = create()
                    alertDialog.show()

                    // getButton returns the dialog's buttons only once the dialog has been
                    // created, so the button text colours are set after show().
                    val textPositiveColorButton = ContextCompat.getColor(alertDialog.context, R.color.positiveButtonTextColor)
                    alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(textPositiveColorButton)
                    val textNegativeColorButton = ContextCompat.getColor(alertDialog.context, R.color.negativeButtonTextColor)
                    alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(textNegativeColorButton)
                }

            }
        }
    }

    /**
     * Binds the views, sets the default fileName and the asset helpers, and loads the emoji list.
     * When extras are present, it sets the background and builds the editor and the brush. It then
     * starts loading the interstitial ad and finally registers the click listeners.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.create_template_act)
        backImageView = findViewById(R.id.backImgCreateTemplateAct)
        saveImageView = findViewById(R.id.saveImgCreateTemplateAct)
        palettePanel = findViewById(R.id.paletteLinearLCreateTemplateAct)
        eraserPalettePanel = findViewById(R.id.eraserPaletteLinearLCreateTemplateAct)
        undoButton = findViewById(R.id.undImgBtnCreateTemplateAct)
        eraserButton = findViewById(R.id.eraserImgBtnCreateTemplateAct)
        redoButton = findViewById(R.id.redoImgBtnCreateTemplateAct)
        orangeLayout = findViewById(R.id.orangeLinearLCreateTemplateAct)
        violetLayout = findViewById(R.id.violetLinearLCreateTemplateAct)
        blackLayout = findViewById(R.id.blackLinearLCreateTemplateAct)
        whiteLayout = findViewById(R.id.whiteLinearLCreateTemplateAct)
        greenLayout = findViewById(R.id.greenLinearLCreateTemplateAct)
        yellowLayout = findViewById(R.id.yellowLinearLCreateTemplateAct)
        redLayout = findViewById(R.id.redLinearLCreateTemplateAct)
        blueLayout = findViewById(R.id.blueLinearLCreateTemplateAct)
        loadingAnimation = findViewById(R.id.lottieAnimationViewCreateTemplateAct)
        photoEditorView = findViewById(R.id.photoEditorViewCreateTemplateAct)
        toolsLayout = findViewById(R.id.toolsLnCreateTemplateAct)
        textLayout = findViewById(R.id.txtLinearLCreateTemplateAct)
        emojiLayout = findViewById(R.id.emojiLinearLCreateTemplateAct)
        galleryLayout = findViewById(R.id.galleryLinearLCreateTemplateAct)
        stickerLayout = findViewById(R.id.stickerLinearLCreateTemplateAct)
        drawLayout = findViewById(R.id.drawLinearLCreateTemplateAct)
        quoteLayout = findViewById(R.id.quoteLinearLCreateTemplateAct)
        musicLayout = findViewById(R.id.musicLinearLCreateTemplateAct)
        musicImageView = findViewById(R.id.musicImgCreateTemplateAct)

        // The default name is day, month, year, hour, minute and second joined by underscores,
        // with ".png" appended. A background coming from editedImagePath replaces it further down.
        fileName =
            DateFormat.format("dd_MM_yyyy_hh_mm_ss", System.currentTimeMillis()).toString() + ".png"
        assetHelper = AssetHelper(this, this)
        StringBuilder().append(getString(R.string.hint_enter_text_alert_txt)).append("\n")
        ContextCompat.getColor(this, R.color.black)


        assetLister = AssetLister(this)

        // Every save or emoji dialog opened later reads this list, which comes from the emoji_list
        // string array.
        emojiList = resources.getStringArray(R.array.emoji_list).toCollection(ArrayList())


        intentExtras = intent.extras
        if (intentExtras != null) {
            chosenBoardPath = intentExtras!!.getString("chosen_board")
            editedImagePath = intentExtras!!.getString("edited_img_path")
            // A saved image path wins over a board path. The asset board is loaded only when no
            // edited image was passed.
            if (editedImagePath == null) {
                if (chosenBoardPath != null) {

                    val assets: AssetManager = assetLister!!.context.assets
                    var inputStream: InputStream? = null
                    try {
                        // A board path that cannot be opened leaves the stream null, so
                        // decodeStream returns null and the editor opens with no background.
                        inputStream = assets.open(chosenBoardPath!!)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                    val bitmap = BitmapFactory.decodeStream(inputStream)

                    if (bitmap != null) {
                        // The board is always scaled to exactly 800 by 1800 pixels, whatever its
                        // aspect ratio, with filtering off, before it becomes the source view's
                        // background.
                        val resizedBitmap = Bitmap.createScaledBitmap(bitmap, 800, 1800, false)
                        val drawable = BitmapDrawable(resources, resizedBitmap)

                        photoEditorView.source.background = drawable
                        Log.d(
                            "photoEditorViewCreateTemplateAct",
                            photoEditorView.source.maxWidth.toString() + " " + photoEditorView.minimumWidth.toString() + " " + photoEditorView.measuredWidth.toString()
                        )
                    }
                }
            } else {

                val bitmap = BitmapFactory.decodeFile(editedImagePath)
                val drawable = BitmapDrawable(resources, bitmap)
                BitmapDrawable(resources, bitmap)

                photoEditorView.source.background = drawable

                // The file name is the text after the last slash, so "boards/b1.png" gives
                // "b1.png". A path with no slash gives lastIndexOf -1, which makes the substring
                // start at index 0 and keeps the whole string.
                fileName = editedImagePath!!.substring(editedImagePath!!.lastIndexOf("/") + 1)
                Log.d("editedImgPath", editedImagePath!!)
                Log.d("editedImgPath", fileName!!)
            }

            emojiTypeface = Typeface.createFromAsset(assets, "emojione_android.ttf")

            // Added text and images are made scalable, and the emoji font loaded just above
            // becomes the editor's default emoji typeface.
            val editorBuilder = EditorController.Builder(this, photoEditorView)
            editorBuilder.textScalable = true
            editorBuilder.imageScalable = true
            // default emoji typeface
            editorBuilder.emojiTypeface = emojiTypeface
            photoEditor = EditorController(editorBuilder)

            photoEditor.setListener(this)
            brushSettings = BrushSettings()
            // The stroke cap, opacity and size are set before the settings are handed to the
            // editor. The colour is set on the same object after setBrushSettings.
            brushSettings!!.strokeCap = 1
            brushSettings!!.opacity = 100
            brushSettings!!.size = 10f

            photoEditor.setBrushSettings(brushSettings)
            brushSettings!!.color = ContextCompat.getColor(this, R.color.black)


            // An idle player with no data source. The first music toggle releases it and builds a
            // configured player in its place.
            mediaPlayer = MediaPlayer()
        }

        // The ad SDK is initialized and an interstitial starts loading. Only the success callback
        // is overridden, so a failed load just leaves interstitialAd null.
        MobileAds.initialize(this@CreateTemplateAct) {}

        // Create an ad request.
        val adRequest = AdRequest.Builder().build()
        // The ad unit ID is read from the interstitial_ad string resource.
        InterstitialAd.load(
            this@CreateTemplateAct,
            this@CreateTemplateAct.getString(R.string.interstitial_ad),
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    interstitialAd = ad
                }
            }
        )


        // The listeners are registered after the editor is built, and every one of them points to
        // this activity's onClick.
        backImageView.setOnClickListener(this)
        saveImageView.setOnClickListener(this)
        undoButton.setOnClickListener(this)
        eraserButton.setOnClickListener(this)
        redoButton.setOnClickListener(this)
        orangeLayout.setOnClickListener(this)
        violetLayout.setOnClickListener(this)
        blackLayout.setOnClickListener(this)
        whiteLayout.setOnClickListener(this)
        greenLayout.setOnClickListener(this)
        yellowLayout.setOnClickListener(this)
        redLayout.setOnClickListener(this)
        blueLayout.setOnClickListener(this)
        textLayout.setOnClickListener(this)
        emojiLayout.setOnClickListener(this)
        galleryLayout.setOnClickListener(this)
        stickerLayout.setOnClickListener(this)
        drawLayout.setOnClickListener(this)
        quoteLayout.setOnClickListener(this)
        musicLayout.setOnClickListener(this)
        musicImageView.setOnClickListener(this)
    }

    /**
     * Frees a player that is still held when the activity is destroyed, calling reset first only
     * if it is playing, then clears the field.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mediaPlayer != null) {
            if (mediaPlayer!!.isPlaying) {
                mediaPlayer!!.reset()
            }
            mediaPlayer!!.release()
            mediaPlayer = null
        }
    }

    /**
     * Builds a new player for media playback and points it at the mp3/cinematic.mp3 asset. It
     * leaves the player unprepared, so startMusic has to run next. An IOException leaves a player
     * with no data source.
     */
    private fun prepareMusicPlayer() {
        try {
            // The idle player made in onCreate is released before it is replaced.
            mediaPlayer?.release()
            mediaPlayer = MediaPlayer()
            mediaPlayer!!.setAudioAttributes(
                AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .build()
            )
            mediaPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
            mediaPlayer!!.setVolume(1f, 1.0f)
            val fileDescriptor = assets.openFd("mp3/cinematic.mp3")
            // The start offset and length are passed because the asset may sit inside a larger
            // packed file. The asset descriptor can be closed once setDataSource has returned.
            mediaPlayer!!.setDataSource(
                fileDescriptor.fileDescriptor,
                fileDescriptor.startOffset,
                fileDescriptor.length
            )
            fileDescriptor.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * prepare runs synchronously on the calling thread. The track loops until toggleMusic or
     * onDestroy releases the player, and it relies on prepareMusicPlayer having set a data source
     * first.
     */
    private fun startMusic() {
        try {
            mediaPlayer!!.prepare()
            mediaPlayer!!.isLooping = true
            mediaPlayer!!.start()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

}
