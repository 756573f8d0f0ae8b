/*
 * Zips a single file or a whole folder tree. zipFiles opens the stream and add walks folders
 * depth-first. Each file is written whole, under a path built from the names of its parent
 * folders.
 */
package com.tallanex.partner.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtils {

	/** Writes the file, or every file under the folder (by its path inside it), into the zip. */
	public void zipFiles(File src, File zip) throws IOException {
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
			if (src.isDirectory()) {
				// The top folder's own name is left out, so src/a/b.txt is stored as a/b.txt.
				for (File child : src.listFiles()) add(out, child, "");
			} else {
				add(out, src, "");
			}
		}
	}

	private void add(ZipOutputStream out, File file, String prefix) throws IOException {
		if (file.isDirectory()) {
			for (File child : file.listFiles()) add(out, child, prefix + file.getName() + "/");
			return;
		}
		out.putNextEntry(new ZipEntry(prefix + file.getName()));
		// Each file is read fully into memory before it is written.
		out.write(Files.readAllBytes(file.toPath()));
		out.closeEntry();
	}
}
