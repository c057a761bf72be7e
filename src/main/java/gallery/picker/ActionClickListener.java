package gallery.picker;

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

import photoeditor.EditorListener;
import photoeditor.Graphic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

import kotlin.jvm.internal.Intrinsics;

import textfield.ClearTextHandler;
import textfield.IconClickHandler;
import textfield.PasswordToggleHandler;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    // The action index chosen at construction decides how the target is handled.
    @Override
    public final void onClick(View v) {
        // Stays 1 unless action 3 finds the field unmasked.
        int isHidden = 1;
        int action = this.action;
        Object target = this.target;
        // Actions 0 to 3 fix the target's type; any other value treats the target as a Graphic,
        // and a target of the wrong type throws ClassCastException.
        switch (action) {
            case 0:
                BrowseAlbumAct browseAlbumAct = (BrowseAlbumAct) target;
                int initFlag = BrowseAlbumAct.INIT_FLAG;
                Intrinsics.checkParameterIsNotNull(browseAlbumAct, "this$0");
                HashMap<String, ImageItem> hashMap = browseAlbumAct.selectedImages;
                Toast toast;
                // An empty selection only shows a short toast; the activity stays open.
                if (hashMap.isEmpty()) {
                    toast = Toast.makeText(browseAlbumAct, "You didn't choose any image", 0);
                } else {
                    ArrayList arrayList = new ArrayList();
                    Iterator<ImageItem> iterator = hashMap.values().iterator();
                    while (iterator.hasNext()) {
                        arrayList.add(iterator.next());
                    }

                    // At most 8 images are returned with result -1 (RESULT_OK). More than 8 shows
                    // a long toast and keeps the activity open.
                    if (arrayList.size() <= 8) {
                        Intent intent = new Intent();
                        // The list follows HashMap value order, which is unspecified, not the
                        // order the images were picked in.
                        intent.putExtra("all_selected_imgs", arrayList);
                        // get(0) always has an element here, since the map was not empty.
                        Log.d("path", " Picked " + ((ImageItem) arrayList.get(0)).path);
                        browseAlbumAct.setResult(-1, intent);
                        browseAlbumAct.finish();
                        return;
                    }
                    toast = Toast.makeText(browseAlbumAct, "Maximum 8 pictures allowed", 1);
                }

                toast.show();
                return;
            case 1:
                ClearTextHandler clearHandler = (ClearTextHandler) target;
                EditText editText = clearHandler.editText;
                // refreshState still runs when the field's text is null; nothing runs when there
                // is no field.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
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
                    // The cursor position is saved before the masking is swapped and restored
                    // after it; -1 means no selection and is not restored.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView currentField = passwordHandler.textField;
                    if (!(currentField != null && (currentField.getTransformationMethod() instanceof PasswordTransformationMethod))) {
                        isHidden = 0;
                    }
                    PasswordTransformationMethod method;
                    // A masked field gets a null method and shows plain text; an unmasked one gets
                    // the password method.
                    if (isHidden != 0) {
                        currentField = passwordHandler.textField;
                        method = null;
                    } else {
                        currentField = passwordHandler.textField;
                        method = PasswordTransformationMethod.getInstance();
                    }

                    currentField.setTransformationMethod(method);
                    if (selectionEnd >= 0) {
                        passwordHandler.textField.setSelection(selectionEnd);
                    }
                    passwordHandler.refreshState();
                }
                return;
            default:
                Graphic graphic = (Graphic) target;
                Intrinsics.checkParameterIsNotNull(graphic, "this$0");
                StateHolder holder = graphic.holder;
                if (holder != null) {
                    StateHolder state = (StateHolder) holder.second;
                    // getClass() throws NullPointerException on a null state, so a missing state
                    // fails here.
                    state.getClass();
                    View view = graphic.rootView;
                    Intrinsics.checkParameterIsNotNull(view, "view");
                    // The view is removed from its parent and from the added list, then pushed on
                    // the stack, only if the list holds it; a repeat click changes nothing.
                    if (((List) state.second).contains(view)) {
                        ((ViewGroup) holder.first).removeView(view);
                        StateHolder listState = (StateHolder) holder.second;
                        listState.getClass();
                        ((List) listState.second).remove(view);
                        StateHolder stackState = (StateHolder) holder.second;
                        stackState.getClass();
                        ((Stack) stackState.third).push(view);
                        // Listeners are notified only when holder.third is set.
                        if (((EditorListener) holder.third) != null) {
                            ((StateHolder) holder.second).addedViewsCount();
                            Log.d("photoEditorV", "numberOfAddedViews2");
                        }
                    }
                }
                return;
        }
    }
}
