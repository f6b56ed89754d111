/*
 * Looks up ChatActivity's chat list, input row, bottom layout and chat view in a view tree and
 * stores them in the activity's fields. Clicks on the voice/text toggle, the text field, the face
 * button and the image button all go to the activity's single onViewClicked handler. Each clicked
 * view is also kept in a private field so that unbind can detach its listener. unbind nulls the
 * activity fields and these listeners, and can run only once; a second call throws
 * IllegalStateException.
 */
package com.weltetro.petplanet.ui.main.message.conversation.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.keyboard.widget.EmoticonsEditText;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.othermodules.jiguangmsg.ui.ChatView;
import com.weltetro.petplanet.othermodules.jiguangmsg.ui.DropDownListView;

public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  /**
   * Kept only so unbind can remove the click listener; clearing the activity field alone would
   * leave the listener attached.
   */
  private View viewBtnVoiceOrText;

  private View viewEtChat;

  private View viewBtnFace;

  private View viewBtnImg;

  /**
   * Searches the window's decor view, so the activity's content view must be set before this runs.
   */
  public ChatActivity_ViewBinding(ChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    target.mChatListView = Utils.findRequiredViewAsType(source, R.id.chat_list_view, "field 'mChatListView'", DropDownListView.class);
    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.btn_voice_or_text, "field 'mBtnVoiceOrText' and method 'onViewClicked'");
    target.mBtnVoiceOrText = Utils.castView(view, R.id.btn_voice_or_text, "field 'mBtnVoiceOrText'", ImageView.class);
    viewBtnVoiceOrText = view;
    // DebouncingOnClickListener debounces repeated taps so that a burst of clicks does not reach
    // onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // All four listeners call the same handler, so onViewClicked must tell these views apart from
    // the View it receives.
    view = Utils.findRequiredView(source, R.id.et_chat, "field 'mEtChat' and method 'onViewClicked'");
    target.mEtChat = Utils.castView(view, R.id.et_chat, "field 'mEtChat'", EmoticonsEditText.class);
    viewEtChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlInput = Utils.findRequiredViewAsType(source, R.id.rl_input, "field 'mRlInput'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_face, "field 'mBtnFace' and method 'onViewClicked'");
    target.mBtnFace = Utils.castView(view, R.id.btn_face, "field 'mBtnFace'", ImageView.class);
    viewBtnFace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_img, "field 'mBtnImg' and method 'onViewClicked'");
    target.mBtnImg = Utils.castView(view, R.id.btn_img, "field 'mBtnImg'", ImageView.class);
    viewBtnImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mButtomLayout = Utils.findRequiredViewAsType(source, R.id.buttom_layout, "field 'mButtomLayout'", LinearLayout.class);
    target.mChatView = Utils.findRequiredViewAsType(source, R.id.chat_view, "field 'mChatView'", ChatView.class);
  }

  @Override
  public void unbind() {
    ChatActivity target = this.target;
    // target is cleared first, so a second unbind fails fast instead of working on fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChatListView = null;
    target.mBtnVoiceOrText = null;
    target.mEtChat = null;
    target.mRlInput = null;
    target.mBtnFace = null;
    target.mBtnImg = null;
    target.mButtomLayout = null;
    target.mChatView = null;

    // The listeners capture target; removing them drops those references once the bindings are
    // cleared.
    viewBtnVoiceOrText.setOnClickListener(null);
    viewBtnVoiceOrText = null;
    viewEtChat.setOnClickListener(null);
    viewEtChat = null;
    viewBtnFace.setOnClickListener(null);
    viewBtnFace = null;
    viewBtnImg.setOnClickListener(null);
    viewBtnImg = null;
  }
}
