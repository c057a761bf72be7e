/*
 * Drives the board editor screen through its intents and tools. It covers a template or saved file
 * as background, gallery images, stickers, styled texts, quotes and emojis, drawing and erasing
 * with undo and redo, deletion, the back dialog, saving to the cache and to a chosen document
 * tree, and the music toggle. tool() clicks a tool, checks which screen was asked for a result and
 * answers that request, so each result handler runs without the other screen. Added views are read
 * from photoEditor.viewState, whose second item is the list of added views and whose third is the
 * redo stack. Files go under target/editor-test and are removed after each test.
 */
package com.bririrex.digitalVisionBoard.ui.activities.createActivities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsProvider;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bririrex.digitalVisionBoard.R;
import com.bririrex.digitalVisionBoard.helpers.Storage.BrowseAlbumAct;
import com.bririrex.digitalVisionBoard.ui.activities.mainActivities.MainAct;
import com.bririrex.digitalVisionBoard.ui.activities.subCreateActivities.AddStickersAct;
import com.bririrex.digitalVisionBoard.ui.activities.subCreateActivities.AddTxtAct;

import editor.DrawingLayer;
import editor.EditorController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Stack;

import ja.burhanrashid52.photoeditor.ViewType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CreateTemplateActTest {
    /**
     * Asset path of a template board; the first test expects it to decode to 800 by 1800.
     */
    private static final String BOARD = "boards_bgs/Career_Growth/board_1.png";
    private final Application app = RuntimeEnvironment.getApplication();
    private final File cache = app.getCacheDir();
    /**
     * Relative to the working directory, not the app's storage.
     */
    private final File tmp = new File("target/editor-test");

    @After
    public void cleanUp() {
        // The tree folder is emptied and deleted before tmp, since File.delete fails on a
        // directory that still has entries; only one level of files is removed.
        for (File dir : new File[] {new File(tmp, "tree"), tmp}) {
            File[] files = dir.listFiles();
            if (files != null) for (File f : files) f.delete();
            dir.delete();
        }
    }

    /**
     * The extra key picks the source: chosen_board with an asset path, or edited_img_path with a
     * file path.
     */
    private CreateTemplateAct open(String key, String value) {
        Intent intent = new Intent(app, CreateTemplateAct.class).putExtra(key, value);
        return Robolectric.buildActivity(CreateTemplateAct.class, intent).setup().get();
    }

    private File png(String name, int w, int h) throws IOException {
        // Created on each call because cleanUp deletes the folder after every test.
        tmp.mkdirs();
        File file = new File(tmp, name);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // A solid blue image lets one pixel show that the file's content was read.
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Clicks a tool, checks the screen it opened, and hands that screen's result back. */
    private static Intent tool(Activity act, int id, Class<?> screen, Intent data) {
        // getNextStartedActivityForResult consumes the started request, and receiveResult answers
        // it with RESULT_OK and the given data under that request's code. The launch intent is
        // returned so callers can check its extras.
        act.findViewById(id).performClick();
        IntentForResult next = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(screen.getName(), next.intent.getComponent().getClassName());
        shadowOf(act).receiveResult(next.intent, Activity.RESULT_OK, data);
        return next.intent;
    }

    @SuppressWarnings("unchecked")
    private static List<View> added(CreateTemplateAct act) {
        // The second item of viewState holds the added views in order, newest last.
        return (List<View>) act.photoEditor.viewState.second;
    }

    @SuppressWarnings("unchecked")
    private static Stack<View> redo(CreateTemplateAct act) {
        // The third item of viewState is the redo stack: undo and delete push onto it, and redo
        // pops from it.
        return (Stack<View>) act.photoEditor.viewState.third;
    }

    private static View last(CreateTemplateAct act) {
        List<View> views = added(act);
        // Throws when nothing has been added.
        return views.get(views.size() - 1);
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time, event time and meta state are 0. Dispatch passes the event through the view's
        // touch listener, and the event is recycled afterwards.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void stroke(View layer, float y) {
        // Draws a horizontal line at height y from x 10 to 110 in three events.
        touch(layer, MotionEvent.ACTION_DOWN, 10, y);
        touch(layer, MotionEvent.ACTION_MOVE, 60, y);
        touch(layer, MotionEvent.ACTION_UP, 110, y);
    }

    @Test
    public void opensTemplateBoardOrSavedFileAsBackground() throws IOException {
        CreateTemplateAct act = open("chosen_board", BOARD);
        // The board is the background of the editor's source view, decoded at its full 800 by
        // 1800.
        Bitmap board = ((BitmapDrawable) act.photoEditor.parentView.getSource().getBackground()).getBitmap();
        assertEquals(800, board.getWidth());
        assertEquals(1800, board.getHeight());

        act = open("edited_img_path", png("saved.png", 30, 20).getPath());
        Bitmap saved = ((BitmapDrawable) act.photoEditor.parentView.getSource().getBackground()).getBitmap();
        assertEquals(30, saved.getWidth());
        // A width of 30 and a blue pixel show that the saved file, not a template, became the
        // background.
        assertEquals(Color.BLUE, saved.getPixel(5, 5));
    }

    @Test
    public void galleryImageAndStickerAreAddedAsDraggableImages() throws IOException {
        CreateTemplateAct act = open("chosen_board", BOARD);
        // Gallery result under code 202 with the path of a 12 by 9 image.
        Intent picker = tool(act, R.id.galleryLinearLCreateTemplateAct, BrowseAlbumAct.class, new Intent()
                .putExtra("request_code_to_get_data", 202)
                .putExtra("cropped_compressed_img_path", png("photo.png", 12, 9).getPath()));
        // The picker was asked for one image, the count that makes it return on the first tap.
        assertEquals(1, picker.getIntExtra("total_imgs_count", 0));
        View image = last(act);
        assertEquals(ViewType.IMAGE, image.getTag());
        // The image view sits directly in the editor's parent view.
        assertSame(act.photoEditor.parentView, image.getParent());
        ImageView content = image.findViewById(R.id.imgPhotoEditorImage);
        assertEquals(12, ((BitmapDrawable) content.getDrawable()).getBitmap().getWidth());

        touch(image, MotionEvent.ACTION_DOWN, 50, 50);
        touch(image, MotionEvent.ACTION_MOVE, 80, 70);
        touch(image, MotionEvent.ACTION_UP, 80, 70);
        // A down at (50, 50) then a move to (80, 70) shifts the view by 80 − 50 = 30 and 70 − 50 =
        // 20; the up at the same point adds nothing.
        assertEquals(30f, image.getTranslationX(), 0.01);
        assertEquals(20f, image.getTranslationY(), 0.01);

        // The sticker comes back as an asset path under sticker_bitmap, with code 201.
        tool(act, R.id.stickerLinearLCreateTemplateAct, AddStickersAct.class, new Intent()
                .putExtra("request_code_to_get_data", 201)
                .putExtra("sticker_bitmap", "stickers/stars/gold.png"));
        assertEquals(2, added(act).size());
        // A sticker gets the same IMAGE tag as a gallery image.
        assertEquals(ViewType.IMAGE, last(act).getTag());
        // only the newest graphic shows its helper box
        assertEquals(View.GONE, image.findViewById(R.id.imgPhotoEditorClose).getVisibility());
        View sticker = last(act);
        assertEquals(View.VISIBLE, sticker.findViewById(R.id.imgPhotoEditorClose).getVisibility());
        // a tap chooses a graphic; opening a tool clears every box
        touch(image, MotionEvent.ACTION_DOWN, 5, 5);
        // A down and an up at one point with no move between count as a tap, which runs the
        // graphic's click handler.
        touch(image, MotionEvent.ACTION_UP, 5, 5);
        assertEquals(View.VISIBLE, image.findViewById(R.id.imgPhotoEditorClose).getVisibility());
        assertEquals(View.GONE, sticker.findViewById(R.id.imgPhotoEditorClose).getVisibility());
        // No result is fed back; the click alone clears the boxes.
        act.findViewById(R.id.txtLinearLCreateTemplateAct).performClick();
        assertEquals(View.GONE, image.findViewById(R.id.imgPhotoEditorClose).getVisibility());
    }

    @Test
    public void styledTextAndPlainQuoteAreAddedAsTexts() {
        CreateTemplateAct act = open("chosen_board", BOARD);
        // Styled text comes back under code 204 with its text, colour and font path.
        Intent text = tool(act, R.id.txtLinearLCreateTemplateAct, AddTxtAct.class, new Intent()
                .putExtra("request_code_to_get_data", 204)
                .putExtra("added_txt_with_style_font_color_txt", "Run daily")
                .putExtra("added_txt_with_style_font_color_color", Color.RED)
                .putExtra("added_txt_with_style_font_color_font_path_in_assets", "fonts/serif.ttf"));
        // The text tool opens AddTxtAct in normal text mode.
        assertEquals("add_normal_txt_value", text.getStringExtra("add_txt_kind_key"));
        TextView styled = last(act).findViewById(R.id.tvPhotoEditorText);
        assertEquals(ViewType.TEXT, last(act).getTag());
        // The styled text gains a space and a line break, so Run daily is shown as "Run daily \n".
        assertEquals("Run daily \n", styled.getText().toString());
        assertEquals(Color.RED, styled.getCurrentTextColor());
        assertNotNull(styled.getTypeface());

        // The quote tool opens the same screen in quote mode, and its plain text comes back under
        // code 203.
        Intent quote = tool(act, R.id.quoteLinearLCreateTemplateAct, AddTxtAct.class, new Intent()
                .putExtra("request_code_to_get_data", 203).putExtra("added_txt", "Dream big"));
        assertEquals("add_quote_txt_value", quote.getStringExtra("add_txt_kind_key"));
        TextView plain = last(act).findViewById(R.id.tvPhotoEditorText);
        assertEquals("Dream big", plain.getText().toString());
        // A plain quote keeps its text as given and is shown in black.
        assertEquals(Color.BLACK, plain.getCurrentTextColor());
        // Both texts stay on the board.
        assertEquals(2, added(act).size());
    }

    /**
     * Opens the emoji dialog and idles so its list binds, then gives the grid an exact 400 by 400
     * layout so holders can be found by position.
     */
    private static RecyclerView emojiGrid(CreateTemplateAct act) {
        act.findViewById(R.id.emojiLinearLCreateTemplateAct).performClick();
        assertTrue(act.emojiDialog.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = act.emojiDialog.findViewById(R.id.recyclerViewEmojisDialog);
        grid.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 400, 400);
        return grid;
    }

    @Test
    public void tappedEmojiIsAddedAndStopsDrawing() {
        CreateTemplateAct act = open("chosen_board", BOARD);
        // Drawing is switched on first so the emoji tap can be seen switching it off.
        act.findViewById(R.id.drawLinearLCreateTemplateAct).performClick();
        // Tapping position 2 must add the third entry of emojiList and close the dialog.
        emojiGrid(act).findViewHolderForAdapterPosition(2).itemView.performClick();

        assertFalse(act.emojiDialog.isShowing());
        assertFalse(act.photoEditor.drawingLayer.drawingEnabled);
        assertEquals(ViewType.EMOJI, last(act).getTag());
        TextView emoji = last(act).findViewById(R.id.tvPhotoEditorText);
        assertEquals(act.emojiList.get(2), emoji.getText().toString());
        // Emoji text is 56 sp, so its size in pixels is 56 times scaledDensity, for example 112 at
        // a scaled density of 2.
        assertEquals(56f * act.getResources().getDisplayMetrics().scaledDensity, emoji.getTextSize(), 0.1);
        // The emoji must use the same Typeface instance the editor keeps for emojis.
        assertSame(act.photoEditor.emojiTypeface, emoji.getTypeface());

        // a list of one emoji is shown and placed too
        act.emojiList = new java.util.ArrayList<>(List.of("\u2600"));
        // The dialog is reopened after emojiList was replaced, so the grid must show the current
        // list.
        emojiGrid(act).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("\u2600", ((TextView) last(act).findViewById(R.id.tvPhotoEditorText)).getText().toString());
    }

    @Test
    public void strokesAreDrawnErasedUndoneAndRedone() {
        CreateTemplateAct act = open("chosen_board", BOARD);
        DrawingLayer layer = act.photoEditor.drawingLayer;
        stroke(layer, 20);
        assertTrue(layer.drawnPaths.isEmpty()); // drawing is closed

        // Opening the draw tool and choosing red makes the next stroke a red path, and the eraser
        // makes the stroke after it an erasing path.
        act.findViewById(R.id.drawLinearLCreateTemplateAct).performClick();
        act.findViewById(R.id.redLinearLCreateTemplateAct).performClick();
        stroke(layer, 20);
        act.findViewById(R.id.eraserImgBtnCreateTemplateAct).performClick();
        stroke(layer, 20);
        assertEquals(2, layer.drawnPaths.size());
        // Stroke one is red with no xfermode; stroke two, drawn with the eraser, carries an
        // xfermode.
        assertEquals(act.getColor(R.color.red_hint_color), layer.drawnPaths.get(0).paint.getColor());
        assertNull(layer.drawnPaths.get(0).paint.getXfermode());
        assertNotNull(layer.drawnPaths.get(1).paint.getXfermode());
        // Strokes are 10 pixels wide.
        assertEquals(10f, layer.drawnPaths.get(0).paint.getStrokeWidth(), 0);
        // Each stroke adds the drawing layer to the added views once, so two strokes give two
        // entries.
        assertEquals(2, added(act).size());

        // Undo moves the newest path to undonePaths, drops one layer entry from the added views
        // and pushes the layer onto the redo stack.
        act.findViewById(R.id.undImgBtnCreateTemplateAct).performClick();
        assertEquals(1, layer.drawnPaths.size());
        assertEquals(1, layer.undonePaths.size());
        assertEquals(1, added(act).size());
        assertSame(layer, redo(act).peek());

        // Redo brings back the erasing path on top, restores the entry and empties the redo stack.
        act.findViewById(R.id.redoImgBtnCreateTemplateAct).performClick();
        assertEquals(2, layer.drawnPaths.size());
        assertNotNull(layer.drawnPaths.peek().paint.getXfermode());
        assertEquals(2, added(act).size());
        assertTrue(redo(act).isEmpty());

        // another tool closes the palettes and drawing
        act.findViewById(R.id.stickerLinearLCreateTemplateAct).performClick();
        // The sticker tool is clicked without any result; the click alone ends drawing.
        assertFalse(layer.drawingEnabled);
        assertEquals(View.INVISIBLE, act.findViewById(R.id.paletteLinearLCreateTemplateAct).getVisibility());
    }

    @Test
    public void viewIsUndoneRedoneAndDeletedWithItsControl() {
        CreateTemplateAct act = open("chosen_board", BOARD);
        EditorController editor = act.photoEditor;
        // Adds one sticker through the sticker tool with code 201.
        tool(act, R.id.stickerLinearLCreateTemplateAct, AddStickersAct.class, new Intent()
                .putExtra("request_code_to_get_data", 201).putExtra("sticker_bitmap", "stickers/hearts/red.png"));
        View sticker = last(act);

        // Undo of a view detaches it from the parent and moves it from the added list to the redo
        // stack.
        act.findViewById(R.id.undImgBtnCreateTemplateAct).performClick();
        assertNull(sticker.getParent());
        assertTrue(added(act).isEmpty());
        assertSame(sticker, redo(act).peek());

        // Redo puts the same view back in the parent as the newest entry.
        act.findViewById(R.id.redoImgBtnCreateTemplateAct).performClick();
        assertSame(editor.parentView, sticker.getParent());
        assertSame(sticker, last(act));
        assertTrue(redo(act).isEmpty());

        // The close control deletes the way undo does: the view is detached, removed from the list
        // and pushed onto the redo stack.
        sticker.findViewById(R.id.imgPhotoEditorClose).performClick();
        assertNull(sticker.getParent());
        assertTrue(added(act).isEmpty());
        assertSame(sticker, redo(act).peek());
    }

    @Test
    public void backDialogLeavesWithoutSavingOrKeepsEditing() {
        CreateTemplateAct act = open("chosen_board", BOARD);
        // Back shows the save dialog; its drawLinearLSaveDialog option closes the dialog and the
        // screen stays open.
        act.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.drawLinearLSaveDialog).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(act.isFinishing());

        // a tap on the word over the back control reaches the control
        View back = (View) act.findViewById(R.id.backImgCreateTemplateAct).getParent();
        // A down and an up land at the centre of the back image's parent. The click that View
        // posts on release runs during the idle that follows.
        touch(back, MotionEvent.ACTION_DOWN, back.getWidth() / 2f, back.getHeight() / 2f);
        touch(back, MotionEvent.ACTION_UP, back.getWidth() / 2f, back.getHeight() / 2f);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The back option starts MainAct and finishes without saving.
        ShadowDialog.getLatestDialog().findViewById(R.id.backLinearLSaveDialog).performClick();
        assertEquals(MainAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        assertTrue(act.isFinishing());
        // No digitalVisionBoard folder appears in the cache when the screen is left without
        // saving.
        assertFalse(new File(cache, "digitalVisionBoard").exists());
    }

    /**
     * Document provider for the save test. A child's id is the parent's id, a slash and the name,
     * and created documents exist only as ids until they are opened. For example, creating
     * myboard.png under root gives root/myboard.png, which openDocument maps to myboard.png in
     * dir. The root, document and child queries return null.
     */
    public static class TreeProvider extends DocumentsProvider {
        /**
         * Static because Robolectric creates the provider; the test sets it before saving.
         */
        static File dir;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor queryRoots(String[] projection) { return null; }
        @Override public Cursor queryDocument(String id, String[] projection) { return null; }
        @Override public Cursor queryChildDocuments(String id, String[] projection, String sort) { return null; }
        /**
         * A document counts as a child when its id starts with the parent's id and a slash.
         */
        @Override public boolean isChildDocument(String parent, String id) { return id.startsWith(parent + "/"); }
        @Override public String createDocument(String parent, String mimeType, String name) { return parent + "/" + name; }

        @Override
        public ParcelFileDescriptor openDocument(String id, String mode, CancellationSignal signal) throws java.io.FileNotFoundException {
            // Everything after the first slash names the file, and parseMode turns the mode text
            // into open flags.
            return ParcelFileDescriptor.open(new File(dir, id.substring(id.indexOf('/') + 1)),
                    ParcelFileDescriptor.parseMode(mode));
        }
    }

    private IntentForResult saveBoard(CreateTemplateAct act) {
        // The back image is clicked directly, and its dialog's save option must ask for a document
        // tree.
        act.findViewById(R.id.backImgCreateTemplateAct).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.saveLinearLSaveDialog).performClick();
        IntentForResult picker = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());
        return picker;
    }

    @Test
    public void savedBoardLandsInCacheAndChosenTreeThenGoesHome() throws IOException {
        File saved = png("myboard.png", 40, 30);
        cache.mkdirs();
        TreeProvider.dir = new File(tmp, "tree");
        TreeProvider.dir.mkdirs();
        // DocumentsProvider checks on attach that it is exported, grants uri permissions and uses
        // MANAGE_DOCUMENTS for both read and write, so these fields are set before create.
        ProviderInfo info = new ProviderInfo();
        info.authority = "editor.test.tree";
        info.exported = true;
        info.grantUriPermissions = true;
        info.readPermission = info.writePermission = Manifest.permission.MANAGE_DOCUMENTS;
        Robolectric.buildContentProvider(TreeProvider.class).create(info);

        CreateTemplateAct act = open("edited_img_path", saved.getPath());
        IntentForResult picker = saveBoard(act);
        // an edited board keeps its file name
        File cached = new File(cache, "digitalVisionBoard/myboard.png");
        // The cache copy is written when saving starts, before any tree is chosen.
        assertTrue(cached.exists());
        assertNotNull(BitmapFactory.decodeFile(cached.getPath()));

        // Tree uri for the provider's root document.
        Uri tree = DocumentsContract.buildTreeDocumentUri(info.authority, "root");
        shadowOf(act).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(tree));
        // Idling lets the copy into the tree and the move to MainAct run.
        shadowOf(Looper.getMainLooper()).idle();
        File copy = new File(TreeProvider.dir, "myboard.png");
        // Equal length shows that the tree copy holds all of the cached bytes.
        assertEquals(cached.length(), copy.length());
        assertNotNull(BitmapFactory.decodeFile(copy.getPath()));
        assertEquals(MainAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        assertTrue(act.isFinishing());
    }

    /**
     * After a cancel or a failed write the screen stays open, the loading animation is gone, and
     * the editor, tools and music control are visible again.
     */
    private static void assertEditorBack(CreateTemplateAct act) {
        assertFalse(act.isFinishing());
        assertEquals(View.GONE, act.findViewById(R.id.lottieAnimationViewCreateTemplateAct).getVisibility());
        assertEquals(View.VISIBLE, act.findViewById(R.id.photoEditorViewCreateTemplateAct).getVisibility());
        assertEquals(View.VISIBLE, act.findViewById(R.id.toolsLnCreateTemplateAct).getVisibility());
        assertEquals(View.VISIBLE, act.findViewById(R.id.musicLinearLCreateTemplateAct).getVisibility());
    }

    @Test
    public void withoutTreeTheScreenGoesHomeButCancelOrAFailedWriteStays() {
        CreateTemplateAct act = open("chosen_board", BOARD);
        IntentForResult picker = saveBoard(act);
        // Cancelling the tree picker with no data returns to editing.
        shadowOf(act).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEditorBack(act);

        // a tree whose provider makes no document: the user is told, and the editor stays
        picker = saveBoard(act);
        // No provider has this authority, so creating the document fails.
        shadowOf(act).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(DocumentsContract.buildTreeDocumentUri("no.such.tree", "root")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast());
        assertEditorBack(act);

        picker = saveBoard(act);
        // RESULT_OK with no uri at all still goes home.
        shadowOf(act).receiveResult(picker.intent, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        assertTrue(act.isFinishing());
    }

    @Test
    public void musicTogglesLoopingPlayerAndBack() throws Exception {
        // Every source reports a 1000 ms duration and prepares with no delay, so the player can
        // start at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        CreateTemplateAct act = open("chosen_board", BOARD);
        ImageView icon = act.findViewById(R.id.musicImgCreateTemplateAct);
        // mediaPlayer is private, so reflection reads it.
        java.lang.reflect.Field field = CreateTemplateAct.class.getDeclaredField("mediaPlayer");
        field.setAccessible(true);

        // A click on the music row starts a looping player and shows the stop icon.
        act.findViewById(R.id.musicLinearLCreateTemplateAct).performClick();
        MediaPlayer player = (MediaPlayer) field.get(act);
        assertTrue(player.isPlaying());
        assertTrue(player.isLooping());
        assertEquals(R.drawable.ic_stop, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // A click on the icon itself stops playback, clears the field and brings back the play
        // icon.
        icon.performClick();
        assertNull(field.get(act));
        assertEquals(R.drawable.ic_play, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }
}
