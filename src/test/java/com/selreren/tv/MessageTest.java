/*
 * Robolectric tests that drive the messages hub, the system-notice list and details, the
 * private-letter conversation list and the chat screen against the backend, and that check how the
 * chat listener singleton passes on received batches. Each test signs in to the backend and the
 * chat client, feeds incoming messages by handing EMMessage batches straight to the chat manager,
 * and then opens screens with intents and waits for their views to settle. The per-test setup
 * resets state shared across tests: it empties the listener singleton's list and marks every
 * conversation read, so badges start from zero.
 */
package com.selreren.tv;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selreren.tv.bean.UserBean;
import com.selreren.tv.mvp.activity.ContentActivity;
import com.selreren.tv.mvp.im.ChatActivity;
import com.selreren.tv.util.MyEMMessageListener;
import com.selreren.tv.util.SpSingleInstance;
import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.selreren.tv.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * N1-N2: the messages hub, system notices, the private-letter list and chat, and the chat listener.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    /**
     * Static and run once for the class, so every test shares one backend and whatever earlier
     * tests wrote to it.
     */
    @BeforeClass
    public static void backend() {
        TestSupport.startBackend();
    }

    /** Every test starts with no unread chat and no screen still listening. */
    @Before
    public void noUnreadChat() {
        // The listener list is reached as a field and cleared directly, so screens left over from
        // an earlier test stop reacting to the batches this test injects.
        MyEMMessageListener.getInstance().listeners.clear();
        // Marking every in-memory conversation read means hub badges and row unread counts reflect
        // only the messages received within the current test.
        for (EMConversation c : EMClient.getInstance().chatManager().getAllConversations().values()) {
            c.markAllMessagesAsRead();
        }
    }

    /** Signs in to the backend and, as the login screen does, to the chat client. */
    private static void signIn(String phone) throws Exception {
        // The backend sign-in returns the user bean that carries the chat account name and
        // password used next.
        UserBean user = TestSupport.signIn(phone);
        // The callbacks do nothing, so the login result is never checked here; it shows only
        // through the screens the test opens afterwards.
        EMClient.getInstance().login(user.getHx_username(), user.getHx_password(), new EMCallBack() {
            public void onSuccess() {
            }

            public void onError(int code, String error) {
            }

            public void onProgress(int progress, String status) {
            }
        });
    }

    /** Messages from a user with the attributes the app's chat puts on what it sends. */
    private static void receive(String fromHx, String username, String... texts) {
        // Builds one received text message per text, all from fromHx, each tagged with the
        // username attribute that the list and hub rows show as the sender name.
        List<EMMessage> batch = new ArrayList<>();
        for (String t : texts) {
            EMMessage m = EMMessage.createTxtReceiveMessage(t, fromHx);
            m.setAttribute("username", username);
            batch.add(m);
        }
        // The messages go in as one batch, so listeners get a single onMessageReceived call for
        // all of them; receive("hx10002", name, "a", "b") gives one call and an unread count of 2.
        EMClient.getInstance().chatManager().receiveMessages(batch);
    }

    /**
     * setup() takes the chat screen through create, start and resume before it is returned.
     */
    private static ActivityController<ChatActivity> chat(Intent intent) {
        return Robolectric.buildActivity(ChatActivity.class, intent).setup();
    }

    @Test
    public void hubShowsUnreadMarksAndReadingANoticeClearsItsMark() throws Exception {
        signIn("13800000404");   // a new user: only the notice for everyone is unread
        // One message from the customer-service account, so the hub has exactly one unread message
        // from it.
        receive("hx10000", "客服小美", "您好，有什么可以帮您？");
        // Fragment key 32 is the messages hub, the same key the mine tab's news entry starts.
        Intent hubIntent = new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class)
                .putExtra("key_fragment", 32).putExtra("is_system_mess", "1");
        ActivityController<ContentActivity> hub = Robolectric.buildActivity(ContentActivity.class, hubIntent).setup();
        ContentActivity h = hub.get();
        // Both marks are filled in asynchronously, so the test waits for both before reading any
        // badge text.
        TestSupport.waitUntil(() -> h.findViewById(R.id.msg_number_kf).getVisibility() == View.VISIBLE
                && h.findViewById(R.id.unread_msg_number).getVisibility() == View.VISIBLE);
        assertEquals("1", text(h.findViewById(android.R.id.content), R.id.msg_number_kf));
        // With only the one message received, the private-letter badge also reads 1.
        assertEquals("1", text(h.findViewById(android.R.id.content), R.id.msg_number_sx));
        assertEquals(View.VISIBLE, h.findViewById(R.id.unread_msg_number).getVisibility());

        // Tapping the service row starts a chat carrying the name and chat id that the received
        // message supplied.
        TestSupport.click(h.findViewById(R.id.news_list_kf));
        Intent kf = shadowOf(h).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), kf.getComponent().getClassName());
        assertEquals("客服小美", kf.getStringExtra("username"));
        assertEquals("hx10000", kf.getStringExtra("userId"));

        // The notice mark is hidden as soon as the row is tapped, before any notice is read.
        TestSupport.click(h.findViewById(R.id.news_list_xt));
        assertEquals(View.GONE, h.findViewById(R.id.unread_msg_number).getVisibility());
        ContentActivity list = start(shadowOf(h).getNextStartedActivity());
        // Coming back without opening a notice shows the mark again, so hiding it on tap does not
        // count as reading.
        hub.pause().stop().restart().resume();   // back without reading: still unread
        TestSupport.waitUntil(() -> h.findViewById(R.id.unread_msg_number).getVisibility() == View.VISIBLE);
        RecyclerView rv = find(list.findViewById(R.id.system_message_list), RecyclerView.class);
        // A fresh user sees only the notice sent to everyone, so the list holds one row.
        TestSupport.waitUntil(() -> adapter(rv).getCount() == 1);
        frames();
        assertEquals("欢迎来到平台", text(row(rv, 0), R.id.system_message));
        assertEquals("2024-04-20 09:00:00", text(row(rv, 0), R.id.system_time));
        // Tapping the row opens the details screen, which loads the notice body asynchronously.
        TestSupport.click(row(rv, 0));
        ContentActivity details = start(shadowOf(list).getNextStartedActivity());
        View d = details.findViewById(android.R.id.content);
        TestSupport.waitUntil(() -> text(d, R.id.system_details_content).equals("祝您学习愉快。"));
        assertEquals("欢迎来到平台", text(d, R.id.system_details_title));

        // Only after the details have loaded does the resumed hub keep the mark hidden, which
        // shows that opening the details is what marks the notice read.
        hub.pause().stop().restart().resume();   // back after reading it
        TestSupport.waitUntil(() -> h.findViewById(R.id.unread_msg_number).getVisibility() == View.GONE);
    }

    @Test
    public void customerServiceRowWithoutItsInfoOpensNothing() throws Exception {
        signIn(TestSupport.SEED_PHONE);
        // Replacing the stored user with one holding an expired token makes the hub's requests
        // fail with the re-login toast, so the customer-service info never arrives.
        SpSingleInstance.getSpSingleInstance().setUserBean(new Gson().fromJson("{\"user_id\":\"10001\",\"token\":\"expired\"}", UserBean.class));
        ContentActivity h = open(32);
        TestSupport.waitUntil(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        TestSupport.click(h.findViewById(R.id.news_list_kf));
        // Without that info, tapping the service row starts no activity.
        assertNull(shadowOf(h).getNextStartedActivity());
    }

    @Test
    public void systemMessagesArePaged() throws Exception {
        signIn(TestSupport.SEED_PHONE);
        // Fragment key 137 opens the system-message list directly.
        ContentActivity list = open(137);
        RecyclerView rv = find(list.findViewById(R.id.system_message_list), RecyclerView.class);
        // The first page holds 10 notices.
        TestSupport.waitUntil(() -> adapter(rv).getCount() == 10);
        // The total comes from posting the same endpoint and counting "intime" keys: split yields
        // one more piece than there are matches, so 12 keys give 13 pieces and a total of 12.
        int total = TestSupport.post("api/member/notice", "uid=10001&token=" + token()).split("\"intime\"").length - 1;
        // At least a second page must exist, otherwise the scroll below would prove nothing.
        assertTrue(total > 10);
        scrollToEnd(rv);
        // Scrolling to the end has to load the remaining pages until the list matches the backend
        // total.
        TestSupport.waitUntil(() -> adapter(rv).getCount() == total);
    }

    @Test
    public void chatSendsReceivesListsAndMarksRead() throws Exception {
        signIn(TestSupport.SEED_PHONE);
        // The chat is opened with a display name and chat id only, with no tutor user id.
        Intent withTeacher = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("username", "王老师").putExtra("userId", "hx10002");
        ActivityController<ChatActivity> c = chat(withTeacher);
        ChatActivity chat = c.get();
        assertEquals("王老师", ((TextView) chat.findViewById(R.id.tvTitle)).getText().toString());
        // Opened without the tutor's user_id: no 评价 or 退款 in the title bar.
        assertEquals("", text(chat, R.id.tvRight));
        assertEquals(View.GONE, chat.findViewById(R.id.tvRight2).getVisibility());
        // Sending with an empty box is refused with a toast and nothing is added.
        TestSupport.click(chat.findViewById(R.id.btn_send));
        assertEquals("消息内容不能为空！", ShadowToast.getTextOfLatestToast());
        // The nanosecond suffix keeps the text unique, so the last-row and list-row checks can
        // only match this send.
        String text = "老师好 " + System.nanoTime();
        ((EditText) chat.findViewById(R.id.edit_text)).setText(text);
        TestSupport.click(chat.findViewById(R.id.btn_send));
        LinearLayout rows = find(chat.findViewById(R.id.message_list), LinearLayout.class);
        assertEquals(text, ((TextView) rows.getChildAt(rows.getChildCount() - 1)).getText().toString());
        // Destroying the chat before opening the list leaves the list as the only screen reacting
        // to the next messages.
        c.pause().stop().destroy();

        ContentActivity letters = open(34);
        RecyclerView rv = find(letters.findViewById(R.id.conversation_list), RecyclerView.class);
        // The conversation list loads asynchronously, so rows are read only once it is non-empty.
        TestSupport.waitUntil(() -> adapter(rv).getCount() > 0);
        assertEquals("王老师", text(row(rv, 0), R.id.name));
        assertEquals(text, text(row(rv, 0), R.id.message));
        // A conversation whose last message is the user's own shows no unread badge.
        assertEquals(View.GONE, row(rv, 0).findViewById(R.id.unread_msg_number).getVisibility());
        receive("hx10002", "王老师", "你好", "今晚七点上课");
        // The row text changes to the later of the two incoming texts, and its badge counts both.
        TestSupport.waitUntil(() -> "今晚七点上课".equals(text(row(rv, 0), R.id.message)));
        assertEquals("2", text(row(rv, 0), R.id.unread_msg_number));

        TestSupport.click(row(rv, 0));
        Intent again = shadowOf(letters).getNextStartedActivity();
        assertEquals("王老师", again.getStringExtra("username"));
        // Opening the conversation from its row sets the unread count to 0.
        LinearLayout shown = find(chat(again).get().findViewById(R.id.message_list), LinearLayout.class);
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation("hx10002");
        assertEquals(0, conversation.getUnreadMsgCount());
        // While the chat is open, a new incoming message is appended as one more row and stays
        // read.
        int count = shown.getChildCount();
        receive("hx10002", "王老师", "记得带字帖");
        TestSupport.waitUntil(() -> shown.getChildCount() == count + 1);
        assertEquals(0, conversation.getUnreadMsgCount());
        // The list screen underneath also updates its row to the newest text.
        frames();
        assertEquals("记得带字帖", text(row(rv, 0), R.id.message));
    }

    @Test
    public void listenerRegisteredAtStartHandsEachBatchOnce() {
        // Records each onMessageReceived call, one list per batch, so the count of calls and the
        // contents of each batch can be compared.
        List<List<EMMessage>> calls = new ArrayList<>();
        MyEMMessageListener.getInstance().addMyMessageListener(new MyEMMessageListener.MyMessageListener() {
            public void onCmdMessageReceived(List<EMMessage> message) {
            }

            public void onMessageRead(List<EMMessage> messages) {
            }

            public void onMessageReceived(List<EMMessage> message) {
                calls.add(message);
            }

            public void onMessageDelivered(List<EMMessage> message) {
            }

            public void onMessageChanged(EMMessage message, Object change) {
            }
        });
        EMMessage a = EMMessage.createTxtReceiveMessage("一", "hx10003");
        EMMessage b = EMMessage.createTxtReceiveMessage("二", "hx10003");
        // Two messages in one batch arrive as a single call carrying both in order.
        EMClient.getInstance().chatManager().receiveMessages(Arrays.asList(a, b));
        assertEquals(1, calls.size());
        assertEquals(Arrays.asList(a, b), calls.get(0));

        // A batch holding only a group-chat message produces no call at all.
        EMMessage group = EMMessage.createTxtReceiveMessage("群消息", "hx10003");
        group.setChatType(EMMessage.ChatType.GroupChat);
        EMClient.getInstance().chatManager().receiveMessages(Arrays.asList(group));
        assertEquals(1, calls.size());
        EMMessage c = EMMessage.createTxtReceiveMessage("三", "hx10003");
        // In a mixed batch the group message is left out and the listener gets only the
        // single-chat message.
        EMClient.getInstance().chatManager().receiveMessages(Arrays.asList(group, c));
        assertEquals(2, calls.size());
        assertEquals("the group message is dropped from the batch", Arrays.asList(c), calls.get(1));
    }
}
