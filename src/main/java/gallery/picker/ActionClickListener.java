/*
 * Implements a single click listener that handles five kinds of click, chosen by the action index.
 * Actions 0 to 3 cover confirming the album picker, clearing an edit field, forwarding an icon
 * click and showing or masking a password; any other index removes a Graphic's view from its
 * parent. The object passed as target must have the type the chosen branch casts it to. Each
 * branch reads fields of the target and calls back into it, so the listener keeps no state apart
 * from these two fields.
 */
package gallery.picker;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bririrex.digitalVisionBoard.helpers.Storage.BrowseAlbumAct;

import editor.StateHolder;

import photoeditor.Graphic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Stack;

import kotlin.jvm.internal.Intrinsics;

import textfield.ClearTextHandler;
import textfield.IconClickHandler;
import textfield.PasswordToggleHandler;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 0 to 3 each pick one handler, and any other value, negatives
     * included, falls to the Graphic branch.
     */
    public final int action;
    /**
     * Cast in onClick to the type that action expects, so a mismatched pair throws
     * ClassCastException on the first click.
     */
    public final Object target;

    public ActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    // The action index chosen at construction decides how the target is handled.
    @Override
    public final void onClick(View v) {
        // Starts at 1, meaning masked, and is set to 0 only when the field does not currently use
        // a password transformation.
        int isHidden = 1;
        switch (action) {
            case 0:
                BrowseAlbumAct browseAlbumAct = (BrowseAlbumAct) target;
                Intrinsics.checkParameterIsNotNull(browseAlbumAct, "this$0");
                HashMap<String, ImageItem> selectedImages = browseAlbumAct.selectedImages;
                Toast toast;
                if (selectedImages.isEmpty()) {
                    toast = Toast.makeText(browseAlbumAct, "You didn't choose any image", Toast.LENGTH_SHORT);
                } else {
                    // The list follows the HashMap's iteration order, not the order in which the
                    // images were selected.
                    ArrayList chosenImages = new ArrayList();
                    Iterator<ImageItem> iterator = selectedImages.values().iterator();
                    while (iterator.hasNext()) {
                        chosenImages.add(iterator.next());
                    }

                    // At most 8 images are returned with RESULT_OK. More than 8 shows a long toast
                    // and keeps the activity open.
                    if (chosenImages.size() <= 8) {
                        Intent intent = new Intent();
                        intent.putExtra("all_selected_imgs", chosenImages);
                        // Index 0 always exists here because the empty-map case was handled above.
                        Log.d("path", " Picked " + ((ImageItem) chosenImages.get(0)).path);
                        browseAlbumAct.setResult(Activity.RESULT_OK, intent);
                        browseAlbumAct.finish();
                        return;
                    }
                    toast = Toast.makeText(browseAlbumAct, "Maximum 8 pictures allowed", Toast.LENGTH_LONG);
                }

                toast.show();
                return;
            case 1:
                ClearTextHandler clearHandler = (ClearTextHandler) target;
                EditText editText = clearHandler.editText;
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    // Called whenever the field exists, even when getText returned null and
                    // nothing was cleared.
                    clearHandler.refreshState();
                }
                return;
            case 2:
                ((IconClickHandler) target).onIconClicked();
                return;
            case 3:
                PasswordToggleHandler passwordHandler = (PasswordToggleHandler) target;
                TextView textView = passwordHandler.textField;
                if (textView != null) {
                    // The caret position is saved before the transformation method is swapped, so
                    // it can be put back afterwards.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView currentField = passwordHandler.textField;
                    if (!(currentField != null && (currentField.getTransformationMethod() instanceof PasswordTransformationMethod))) {
                        isHidden = 0;
                    }
                    PasswordTransformationMethod method;
                    // A masked field gets method null and shows plain text; an unmasked field gets
                    // the password method and is masked, so each click flips the state.
                    if (isHidden != 0) {
                        currentField = passwordHandler.textField;
                        method = null;
                    } else {
                        currentField = passwordHandler.textField;
                        method = PasswordTransformationMethod.getInstance();
                    }

                    currentField.setTransformationMethod(method);
                    // getSelectionEnd gives -1 when there is no selection, and in that case
                    // restoring it is skipped.
                    if (selectionEnd >= 0) {
                        passwordHandler.textField.setSelection(selectionEnd);
                    }
                    passwordHandler.refreshState();
                }
                return;
            default:
                Graphic graphic = (Graphic) target;
                Intrinsics.checkParameterIsNotNull(graphic, "this$0");
                // holder.first is the parent ViewGroup and holder.second is a further StateHolder
                // whose second field is the list of added views and whose third field is a stack.
                StateHolder holder = graphic.holder;
                if (holder != null) {
                    StateHolder state = (StateHolder) holder.second;
                    // A missing state fails here.
                    Objects.requireNonNull(state);
                    View view = graphic.rootView;
                    Intrinsics.checkParameterIsNotNull(view, "view");
                    // Only a view that is still in the list is removed and pushed, so a repeated
                    // click for the same view changes nothing.
                    if (((List) state.second).contains(view)) {
                        ((ViewGroup) holder.first).removeView(view);
                        ((List) state.second).remove(view);
                        ((Stack) state.third).push(view);
                        // The added-views count is read only when a listener (holder.third) is set.
                        if (holder.third != null) {
                            state.addedViewsCount();
                            Log.d("photoEditorV", "numberOfAddedViews2");
                        }
                    }
                }
                return;
        }
    }
}
