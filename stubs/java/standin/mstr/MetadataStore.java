package standin.mstr;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the metadata of a MicroStrategy Intelligence Server, shared by the Command Manager
 * stand-in (stubs/cmdmgr) and the Web SDK stand-ins. It is one plain-text file, named by the
 * environment variable MSTR_STORE (by default mstr-store.txt in the working directory), with one
 * line per project or object: type, id, project, full path and a detail, separated by tabs.
 * A project line is "PROJECT, id, name". The root folders exist in every project without a line.
 * Paths compare without regard to case or a leading or trailing backslash.
 */
public class MetadataStore {

	public static final List<String> ROOT_FOLDERS = Arrays.asList("\\Public Objects", "\\Public Objects\\Metrics",
			"\\Public Objects\\Filters", "\\Public Objects\\Prompts", "\\Public Objects\\Custom Groups",
			"\\Schema Objects", "\\Schema Objects\\Attributes", "\\Schema Objects\\Facts", "\\Schema Objects\\Tables");

	/** One project or object of the metadata. */
	public static class Entry {
		public final String type;
		public final String id;
		public final String project;
		public final String path;
		public String detail;

		Entry(String type, String id, String project, String path, String detail) {
			this.type = type;
			this.id = id;
			this.project = project;
			this.path = path;
			this.detail = detail;
		}

		public String name() {
			return path.substring(path.lastIndexOf('\\') + 1);
		}

		public String folder() {
			return path.substring(0, Math.max(path.lastIndexOf('\\'), 0));
		}
	}

	private final File file;
	private final List<Entry> entries = new ArrayList<Entry>();

	public MetadataStore() throws IOException {
		String location = System.getenv("MSTR_STORE");
		file = new File(location == null || location.isEmpty() ? "mstr-store.txt" : location);
		if (file.exists()) {
			for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
				String[] f = line.split("\t", -1);
				if (f.length >= 3) {
					entries.add(new Entry(f[0], f[1], f[2], f.length > 3 ? f[3] : "", f.length > 4 ? f[4] : ""));
				}
			}
		}
	}

	public void save() throws IOException {
		List<String> lines = new ArrayList<String>();
		for (Entry e : entries) {
			lines.add(e.type + "\t" + e.id + "\t" + e.project + "\t" + e.path + "\t" + e.detail);
		}
		Files.write(file.toPath(), lines, StandardCharsets.UTF_8);
	}

	public static String normalize(String path) {
		String p = path.trim();
		while (p.startsWith("\\")) {
			p = p.substring(1);
		}
		while (p.endsWith("\\")) {
			p = p.substring(0, p.length() - 1);
		}
		return p.toLowerCase();
	}

	public static String join(String folder, String name) {
		String f = folder.trim();
		while (f.endsWith("\\")) {
			f = f.substring(0, f.length() - 1);
		}
		return (f.startsWith("\\") ? f : "\\" + f) + "\\" + name;
	}

	public List<String> projects() {
		List<String> names = new ArrayList<String>();
		for (Entry e : entries) {
			if (e.type.equals("PROJECT")) {
				names.add(e.project);
			}
		}
		return names;
	}

	public boolean hasProject(String project) {
		for (String name : projects()) {
			if (name.equalsIgnoreCase(project)) {
				return true;
			}
		}
		return false;
	}

	/** The object of that type (any type for null) at that path, a root folder included. */
	public Entry find(String project, String type, String path) {
		String key = normalize(path);
		for (Entry e : entries) {
			if (!e.type.equals("PROJECT") && e.project.equalsIgnoreCase(project) && (type == null || e.type.equals(type))
					&& normalize(e.path).equals(key)) {
				return e;
			}
		}
		if (type == null || type.equals("FOLDER")) {
			for (String root : ROOT_FOLDERS) {
				if (normalize(root).equals(key)) {
					return new Entry("FOLDER", idOf(project, "FOLDER" + root), project, root, "");
				}
			}
		}
		return null;
	}

	public Entry findById(String project, String id) {
		for (Entry e : entries) {
			if (e.id.equals(id) && e.project.equalsIgnoreCase(project)) {
				return e;
			}
		}
		for (String root : ROOT_FOLDERS) {
			if (idOf(project, "FOLDER" + root).equals(id)) {
				return new Entry("FOLDER", id, project, root, "");
			}
		}
		return null;
	}

	public boolean folderExists(String project, String path) {
		return find(project, "FOLDER", path) != null;
	}

	public Entry add(String type, String project, String path, String detail) {
		// Nothing here rejects a second entry at the same path, which then gets the same id as the
		// first, and find returns the first. Unlike this stub, the Intelligence Server gives each
		// new object a fresh id and refuses a duplicate name in one folder.
		Entry e = new Entry(type, idOf(project, type + path), project, path, detail);
		entries.add(e);
		return e;
	}

	/** The same id for the same type and path in a project. */
	private static String idOf(String project, String typeAndPath) {
		return UUID.nameUUIDFromBytes((project + "|" + normalize(typeAndPath)).toLowerCase().getBytes(StandardCharsets.UTF_8))
				.toString().replace("-", "").toUpperCase();
	}
}
