/*
 * Drives Main's Add dialog against the test content server. A filled form is posted, recorded in
 * server.Messages, and the name is kept for the next Add. An empty description is refused with a
 * toast and a blue label. A stopped server leaves the dialog open with an error toast. Each test
 * starts the app through StartApp and finds dialogs with the helpers it inherits from AppTest.
 */
package com.tallavo.hadiths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.TextView;

import com.callano.server.StartApp;

import org.junit.Test;

import java.util.Map;

public class AddMessageTest extends AppTest {

	/**
	 * Sets the text of the EditText with that id inside the dialog. The cast fails if the id names
	 * any other view.
	 */
	private static void type(Dialog dialog, int id, String text) {
		((EditText) dialog.findViewById(id)).setText(text);
	}

	@Test
	public void addPostsTheMessageAndOffersTheNameAgain() {
		Main main = StartApp.start();
		menu(main, "Add");
		Dialog dialog = dialog();
		// The title holds & and the description holds =. The checks below then show that both
		// reach the server as plain text and are not split as form separators.
		type(dialog, R.id.editTitle, "سؤال & جواب");
		type(dialog, R.id.editDescription, "نص=الرسالة");
		type(dialog, R.id.editName, "Ali");
		dialog.findViewById(R.id.buttonOK).performClick();
		// the form is posted off the UI thread, which closes the dialog once the server answers
		assertTrue(dialog.isShowing());
		// This blocks until the dialog closes, so the checks below only run after the server has
		// answered.
		StartApp.waitFor(() -> !dialog.isShowing());
		assertFalse(dialog.isShowing());
		// This is the first and only message recorded. Its table field names this app's table.
		Map<String, String> message = server.Messages.get(0);
		assertEquals("سؤال & جواب", message.get("title"));
		assertEquals("نص=الرسالة", message.get("description"));
		assertEquals("Ali", message.get("name"));
		assertEquals("hadiths", message.get("table"));

		// Opening Add again must fill in the name that was used last.
		menu(main, "Add");
		// dialog() returns the newest dialog, which here is the second Add dialog.
		assertEquals("Ali", ((EditText) dialog().findViewById(R.id.editName)).getText().toString());
		dialog().findViewById(R.id.buttonCancel).performClick();
		assertFalse(dialog().isShowing());
		// Cancel posts nothing, so the count stays at one.
		assertEquals(1, server.Messages.size());
	}

	@Test
	public void emptyDescriptionPostsNothing() {
		Main main = StartApp.start();
		menu(main, "Add");
		type(dialog(), R.id.editTitle, "سؤال");
		dialog().findViewById(R.id.buttonOK).performClick();
		assertTrue(dialog().isShowing());
		assertEquals("Please make sure the fields", StartApp.toasts().get(StartApp.toasts().size() - 1));
		assertEquals(Color.BLUE, ((TextView) dialog().findViewById(R.id.textDescription)).getCurrentTextColor());
		assertTrue(server.Messages.isEmpty());
	}

	@Test
	public void noServerGivesAnError() {
		Main main = StartApp.start();
		// The server is stopped before the dialog opens, so the post fails.
		server.stop();
		menu(main, "Add");
		type(dialog(), R.id.editDescription, "نص");
		dialog().findViewById(R.id.buttonOK).performClick();
		StartApp.waitFor(() -> StartApp.toasts().contains("Error occurred"));
		assertTrue(dialog().isShowing());
		assertTrue(StartApp.toasts().contains("Error occurred"));
	}
}
