/*
 * Covers reading the content: opening a part in Paragraph, the Texts, Cartoons and Favourites
 * tabs, and search in Main and inside a part. It also covers the favourite star, the blue marking
 * of rows already shown, the Non viewer filter, sharing, and the tabs of a variant without texts.
 * Every check compares the row titles that AppTest.titles reads after an action a user could take.
 */
package com.tallavo.hadiths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.callano.server.StartApp;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ReadingTest extends AppTest {

	/**
	 * Clicks the part at that position in listParts and builds the Paragraph activity that the
	 * click started.
	 */
	private static Paragraph openPart(Main main, int position) {
		click((ListView) main.findViewById(R.id.listParts), position);
		return next(main, Paragraph.class);
	}

	/**
	 * Index 1 shows listTexts, 2 shows listCartoons and 3 shows listFav.
	 */
	private static void tab(Main main, int index) {
		((TabHost) main.findViewById(R.id.tab_host)).setCurrentTab(index);
	}

	/**
	 * Sets the word and fires the keyboard's search action. An empty word closes the search bar.
	 */
	private static void search(android.app.Activity activity, String word) {
		AutoCompleteTextView edit = (AutoCompleteTextView) activity.findViewById(R.id.editSearch);
		edit.setText(word);
		edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
	}

	@Test
	public void partOpensItsRowsAndCloses() {
		Main main = StartApp.start();
		// Position 6 is the part whose name appears in textTitle below, and it holds a single row.
		Paragraph paragraph = openPart(main, 6);
		assertEquals("العلم", ((TextView) paragraph.findViewById(R.id.textTitle)).getText().toString());
		assertEquals(Collections.singletonList("طلب العلم"), titles(paragraph, R.id.listParagraph));
		// In Paragraph the menu button closes the screen.
		paragraph.findViewById(R.id.linearMenu).performClick();
		assertTrue(paragraph.isFinishing());
		// A new Paragraph is opened because the first one is finishing, so back can be shown to
		// close it too.
		paragraph = openPart(main, 6);
		paragraph.onBackPressed();
		assertTrue(paragraph.isFinishing());
	}

	@Test
	public void partZeroGathersRowsOutOfRangeAndImagesFollowTheSetting() {
		Main main = StartApp.start();
		// Part 0 gathers the rows that belong to no listed part. With IsImage true, the picture
		// row is among them.
		assertEquals(Arrays.asList("صورة المسجد", "الدين النصيحة", "الراحمون"), titles(openPart(main, 0), R.id.listParagraph));
		// Turning IsImage off drops the picture row from the next part that opens.
		Setting.IsImage = false;
		assertEquals(Arrays.asList("الدين النصيحة", "الراحمون"), titles(openPart(main, 0), R.id.listParagraph));
	}

	@Test
	public void tabsListTextsImagesAndFavourites() {
		Main main = StartApp.start();
		tab(main, 1);
		// The Texts tab lists the five text rows that the start sync stored.
		assertEquals(5, titles(main, R.id.listTexts).size());
		tab(main, 2);
		assertEquals(Arrays.asList("صورة المسجد", "صورة الفجر"), titles(main, R.id.listCartoons));
		// SetFAV(7) marks the picture row before the Fav tab is shown, so that tab's list is built
		// with it.
		Global.SetFAV(7);
		tab(main, 3);
		assertEquals(Collections.singletonList("صورة الفجر"), titles(main, R.id.listFav));
	}

	@Test
	public void searchFiltersTheCurrentTab() {
		Main main = StartApp.start();
		tab(main, 1);
		// The search icon shows the search bar in place of the title bar.
		main.findViewById(R.id.imageSearch).performClick();
		assertEquals(View.VISIBLE, main.findViewById(R.id.linearSearch).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.linearTitle).getVisibility());
		search(main, "العلم");
		assertEquals(Collections.singletonList("طلب العلم"), titles(main, R.id.listTexts));
		((TextView) main.findViewById(R.id.editSearch)).setText("الرحمن");
		main.findViewById(R.id.imageSearch).performClick();
		assertEquals(Collections.singletonList("الراحمون"), titles(main, R.id.listTexts));
		// An empty search hides the bar and lists every row of the tab again.
		search(main, "");
		assertEquals(View.GONE, main.findViewById(R.id.linearSearch).getVisibility());
		assertEquals(5, titles(main, R.id.listTexts).size());
	}

	@Test
	public void searchInAPartStaysInThePart() {
		Paragraph paragraph = openPart(StartApp.start(), 0);
		paragraph.findViewById(R.id.imageSearch).performClick();
		search(paragraph, "العلم");
		// Search in Paragraph looks only at the part's own rows. A word that matches a row
		// elsewhere therefore finds nothing here.
		assertEquals(Collections.emptyList(), titles(paragraph, R.id.listParagraph));
		search(paragraph, "");
		// Ending the search brings back the title bar and all three rows of part 0.
		assertEquals(View.VISIBLE, paragraph.findViewById(R.id.linearTitle).getVisibility());
		assertEquals(3, titles(paragraph, R.id.listParagraph).size());
	}

	@Test
	public void starMarksAndUnmarksAFavourite() {
		Main main = StartApp.start();
		tab(main, 1);
		ListView list = (ListView) main.findViewById(R.id.listTexts);
		View row = StartApp.rows(list).get(0);
		// The star toggles the favourite. getView is called again on the same row so it redraws
		// with the new state: the marked background when set, and white when cleared.
		row.findViewById(R.id.imageFAV).performClick();
		list.getAdapter().getView(0, row, list);
		assertEquals(0xFFF2FCE1, ((ColorDrawable) row.findViewById(R.id.layoutDescription).getBackground()).getColor());
		tab(main, 3);
		assertEquals(Collections.singletonList("الدين النصيحة"), titles(main, R.id.listFav));
		row.findViewById(R.id.imageFAV).performClick();
		list.getAdapter().getView(0, row, list);
		assertEquals(Color.WHITE, ((ColorDrawable) row.findViewById(R.id.layoutDescription).getBackground()).getColor());
		// Switching away and back rebuilds the Fav list, which is now empty.
		tab(main, 1);
		tab(main, 3);
		assertEquals(Collections.emptyList(), titles(main, R.id.listFav));
	}

	@Test
	public void shownRowsTurnBlueAndNonViewerHidesThem() {
		Main main = StartApp.start();
		tab(main, 1);
		// Idling the main looper runs the posted work that marks shown rows, which turns their
		// titles blue.
		shadowOf(Looper.getMainLooper()).idle();
		View row = StartApp.rows((ListView) main.findViewById(R.id.listTexts)).get(0);
		assertEquals(Color.BLUE, ((TextView) row.findViewById(R.id.textTitle)).getCurrentTextColor());
		// Adds a row straight to the data table that has not been shown yet. Non viewer then lists
		// only that row, and Show All brings back all six.
		Global.con.execute("insert into data (ID, Number, Title, Description, PartID, Ord, IsImage) values (9, 9, 'جديد', 'نص', 1, 1, 0)");
		menu(main, "Non viewer");
		assertEquals(Collections.singletonList("جديد"), titles(main, R.id.listTexts));
		menu(main, "Show All");
		assertEquals(6, titles(main, R.id.listTexts).size());
	}

	@Test
	public void shareSendsTheTextOrThePicture() {
		Main main = StartApp.start();
		tab(main, 1);
		// Sharing a text row starts a chooser. The inner intent of the chooser carries the row's
		// text.
		StartApp.rows((ListView) main.findViewById(R.id.listTexts)).get(0).findViewById(R.id.imageShare).performClick();
		Intent sent = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("الدين النصيحة", sent.getStringExtra(Intent.EXTRA_TEXT));

		tab(main, 2);
		ListView images = (ListView) main.findViewById(R.id.listCartoons);
		StartApp.rows(images);
		// The picture must be in the cache before it can be shared, so the test waits for the
		// download.
		StartApp.waitFor(() -> Global.BitmapField[1] != null);
		Uri picture = Uri.parse("content://media/external/images/media/1");
		ByteArrayOutputStream store = new ByteArrayOutputStream();
		// The content resolver shadow gives the next insert id 1 and captures writes to that URI.
		// The shared picture is therefore written into store, and the sent stream points at that
		// URI.
		shadowOf(main.getContentResolver()).setNextDatabaseIdForInserts(1);
		shadowOf(main.getContentResolver()).registerOutputStream(picture, store);
		StartApp.rows(images).get(0).findViewById(R.id.imageShare).performClick();
		sent = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("image/jpeg", sent.getType());
		assertEquals(picture, sent.getParcelableExtra(Intent.EXTRA_STREAM));
		assertTrue(store.size() > 0);
	}

	@Test
	public void typeTabFollowsTheTabsOfAVariantWithoutTexts() {
		noConnection();
		// Main is built directly, not through StartApp.start, so TypeApp.IsText can be cleared
		// before the splash timer builds the tabs.
		Main main = org.robolectric.Robolectric.buildActivity(Main.class).setup().get();
		TypeApp.IsText = false;
		// Idling for two seconds passes the splash delay, after which the tabs are built.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// tabSpecs is read by reflection from the TabHost shadow.
		List<TabHost.TabSpec> specs = org.robolectric.util.ReflectionHelpers.getField(shadowOf((TabHost) main.findViewById(R.id.tab_host)), "tabSpecs");
		// Without the Texts tab three tabs remain. GetTypeTab maps index 1 to Cartoons and index 2
		// to Fav.
		assertEquals(3, specs.size());
		assertEquals(Global.TTypeTab.Part, Global.GetTypeTab(0));
		assertEquals("tabCartoons", specs.get(1).getTag());
		assertEquals(Global.TTypeTab.Cartoons, Global.GetTypeTab(1));
		assertEquals("tabFav", specs.get(2).getTag());
		assertEquals(Global.TTypeTab.Fav, Global.GetTypeTab(2));
	}
}
