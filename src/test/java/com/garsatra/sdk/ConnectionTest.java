/*
 * Checks the connection helpers on the workspace that Workspace prepares: the project list from
 * fetchMstrProjectDetails, the project lookup of UniverseMigrationUtility, the MicroStrategy
 * session that ConnectionManager builds, and its Business Objects logon status. settings runs once
 * before the tests and seeds the store file with two projects. login builds the MSTRLogin each
 * test passes in, and only the user name changes between tests.
 */
package com.garsatra.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

import com.garsatra.pojo.MSTRLogin;
import com.garsatra.universemigration.Workspace;
import com.garsatra.utility.ConnectionManager;
import com.garsatra.utility.UniverseMigrationUtility;
import com.microstrategy.web.objects.WebIServerSession;

/** Listing the server's projects, and connecting to the servers. */
public class ConnectionTest {

	/**
	 * Runs once per class. The first test expects exactly these two PROJECT rows, in this order,
	 * as the listing it checks first.
	 */
	@BeforeClass
	public static void settings() throws Exception {
		Workspace.prepare();
		Workspace.write("mstr-store.txt", "PROJECT\t1\tBOTOMSTRDEMO\t\t\nPROJECT\t2\tFINANCE\t\t\n");
	}

	/**
	 * The password is empty and the project is fixed to the seeded BOTOMSTRDEMO, so each test
	 * varies only the user name.
	 */
	private static MSTRLogin login(String user) {
		MSTRLogin login = new MSTRLogin();
		login.setSystem("localhost");
		login.setUserName(user);
		login.setPassword("");
		login.setProjectName("BOTOMSTRDEMO");
		return login;
	}

	@Test
	public void theServersProjectsAreListed() throws Exception {
		assertEquals(Arrays.asList("BOTOMSTRDEMO", "FINANCE"), new fetchMstrProjectDetails().establishConnection(login("administrator")));
		// Rewriting the store with a third row between two calls shows that each call reads the
		// file as it is when called: the second listing has three names.
		Workspace.write("mstr-store.txt", "PROJECT\t1\tBOTOMSTRDEMO\t\t\nPROJECT\t2\tFINANCE\t\t\nPROJECT\t3\tHR\t\t\n");
		assertEquals(Arrays.asList("BOTOMSTRDEMO", "FINANCE", "HR"), new fetchMstrProjectDetails().establishConnection(login("administrator")));
	}

	@Test
	public void aLoginWithoutUserListsNoProject() {
		// An empty user name yields an empty list rather than an exception.
		assertTrue(UniverseMigrationUtility.fetchProjectName(login("")).isEmpty());
	}

	@Test
	public void theMicroStrategySessionCarriesTheLoginAndTheConfiguredPort() throws Exception {
		// The session is expected to carry the server, project and user of the login, with port
		// 34952 on top.
		WebIServerSession session = new ConnectionManager().connectToMicroStrategy(login("administrator")).getIServerSession();
		assertEquals("localhost", session.getServerName());
		assertEquals(34952, session.getServerPort());
		assertEquals("BOTOMSTRDEMO", session.getProjectName());
		assertEquals("administrator", session.getLogin());
	}

	@Test
	public void aBusinessObjectsLogonSucceedsOnlyWithAUser() throws Exception {
		ConnectionManager manager = new ConnectionManager();
		// The result is an int status: 1 when a user name is given and 0 when it is empty, with
		// all other arguments the same.
		assertEquals(1, manager.connectToBusinessObject("administrator", "", "localhost", "secEnterprise"));
		assertEquals(0, manager.connectToBusinessObject("", "", "localhost", "secEnterprise"));
	}
}
