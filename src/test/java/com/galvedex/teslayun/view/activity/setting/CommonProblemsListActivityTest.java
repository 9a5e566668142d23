/*
 * Walks the help screens. The category list opens CommonProblemsChildrenListActivity for the
 * tapped category, which asks the server for that category's questions. A question opens
 * WebActivity at its answer page, and the search screen sends the typed text and marks the match
 * in red. The older CommonProblemsDetailActivity is also checked: it loads an answer page by id in
 * its own WebView.
 */
package com.galvedex.teslayun.view.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.server.vo.CommonProblemsTypeVO;
import com.galvedex.teslayun.model.server.vo.CommonProblemsVO;
import com.galvedex.teslayun.standin.StandInServer;
import com.galvedex.teslayun.support.StandIn;
import com.galvedex.teslayun.view.activity.app.WebActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Help: categories, their questions, the search with matches marked, and the answer pages. */
@RunWith(RobolectricTestRunner.class)
public class CommonProblemsListActivityTest {

    private StandInServer server;

    @After
    public void tearDown() {
        // Lets ButterKnife's click debounce clear before the next test.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    @Test
    public void aCategoryListsItsQuestionsAndOneOpensItsAnswer() throws Exception {
        server = StandIn.start(null);
        SignedIn.demo();
        CommonProblemsListActivity list = Robolectric.buildActivity(CommonProblemsListActivity.class).setup().get();
        StandIn.await(() -> SignedIn.find(list.recyclerView, "Getting started") != null);
        SignedIn.tap(list.recyclerView, "Getting started");
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(CommonProblemsChildrenListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Long.valueOf(1), ((CommonProblemsTypeVO) next.getSerializableExtra(CommonProblemsTypeVO.class.getName())).getId());

        CommonProblemsChildrenListActivity questions = Robolectric.buildActivity(CommonProblemsChildrenListActivity.class, next).setup().get();
        assertEquals("Getting started", questions.titleTV.getText().toString());
        StandIn.await(() -> SignedIn.find(questions.recyclerView, "How do I read the live values of a genset?") != null);
        assertEquals("1", server.received("help/queryHelpList").get(0).param("typeId"));
        assertNull(SignedIn.find(questions.recyclerView, "How do I start a genset remotely?"));
        SignedIn.tap(questions.recyclerView, "How do I add a genset?");
        Intent web = shadowOf(questions).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("web_view_url").endsWith("help/toH5Page?id=1"));
        assertEquals("How do I add a genset?", web.getStringExtra("web_view_title"));

        // Waits once before the next click on the same screen.
        StandIn.await(() -> true);
        questions.rightIV.performClick();
        assertEquals(ProblemsSearchActivity.class.getName(), shadowOf(questions).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theSearchAsksWithTheTypedTextAndMarksItRed() throws Exception {
        server = StandIn.start(null);
        SignedIn.demo();
        ProblemsSearchActivity search = Robolectric.buildActivity(ProblemsSearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.searchET)).setText("REMOTELY");
        StandIn.await(() -> server.received("help/queryHelpList").stream().anyMatch(r -> "REMOTELY".equals(r.param("search")))
                && SignedIn.find(search.recyclerView, "How do I add a genset?") == null
                && SignedIn.find(search.recyclerView, "How do I start a genset remotely?") != null);
        Spanned title = (Spanned) ((TextView) SignedIn.find(search.recyclerView, "How do I start a genset remotely?")).getText();
        ForegroundColorSpan[] marks = title.getSpans(0, title.length(), ForegroundColorSpan.class);
        assertEquals(1, marks.length);
        assertEquals(Color.RED, marks[0].getForegroundColor());
        assertEquals("remotely", title.subSequence(title.getSpanStart(marks[0]), title.getSpanEnd(marks[0])).toString());

        SignedIn.tap(search.recyclerView, "How do I start a genset remotely?");
        assertTrue(shadowOf(search).getNextStartedActivity().getStringExtra("web_view_url").endsWith("help/toH5Page?id=3"));
    }

    @Test
    public void theOlderDetailScreenLoadsTheAnswerPage() throws Exception {
        server = StandIn.start(null);
        SignedIn.demo();
        CommonProblemsVO problem = new CommonProblemsVO();
        problem.setId(2L);
        Intent intent = new Intent().putExtra(CommonProblemsVO.class.getName(), problem);
        CommonProblemsDetailActivity detail = Robolectric.buildActivity(CommonProblemsDetailActivity.class, intent).setup().get();
        WebView webView = detail.findViewById(R.id.webView);
        assertTrue(shadowOf(webView).getLastLoadedUrl().endsWith("help/toH5Page?id=2"));
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertEquals(View.VISIBLE, webView.getVisibility());
    }
}
