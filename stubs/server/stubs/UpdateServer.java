/*
 * Stand-in for the content update server (the FTP server DownloadFile reaches as ftp.example:62670). It is an
 * Apache FtpServer on 127.0.0.1:62670 with the user and password the app names, serving stubs/ftp: Updates.plist
 * (the names of the updates) and one zip per folder of stubs/updates, zipped from that folder (files only) when the
 * server starts, so that the update's content stays readable in the repo. stubs/hosts points ftp.example here.
 */
package stubs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.ClearTextPasswordEncryptor;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;

public class UpdateServer {

	public static final int PORT = 62670;
	public static final File FOLDER = new File("stubs/ftp");
	public static final File UPDATES = new File("stubs/updates");

	private static FtpServer server;

	/** Zips the updates and starts the server once. */
	public static synchronized void start() throws IOException, FtpException {
		if (server != null) {
			return;
		}
		File[] updates = UPDATES.listFiles(File::isDirectory);
		for (File update : updates) {
			zip(update, new File(FOLDER, update.getName() + ".zip"));
		}

		PropertiesUserManagerFactory users = new PropertiesUserManagerFactory();
		users.setPasswordEncryptor(new ClearTextPasswordEncryptor());
		BaseUser user = new BaseUser();
		user.setName("ftpuser");
		user.setPassword("FTP_PASSWORD_PLACEHOLDER");
		user.setHomeDirectory(FOLDER.getAbsolutePath());
		FtpServerFactory factory = new FtpServerFactory();
		factory.setUserManager(users.createUserManager());
		factory.getUserManager().save(user);

		ListenerFactory listener = new ListenerFactory();
		listener.setServerAddress("127.0.0.1");
		listener.setPort(PORT);
		factory.addListener("default", listener.createListener());
		server = factory.createServer();
		server.start();
	}

	/** Writes the folder's files (no folders) into the zip; the zip is replaced whole, never half-written. */
	private static void zip(File folder, File zip) throws IOException {
		File tmp = File.createTempFile(zip.getName(), ".tmp", zip.getParentFile());
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(tmp));
		File[] files = folder.listFiles(File::isFile);
		Arrays.sort(files);
		for (File file : files) {
			out.putNextEntry(new ZipEntry(file.getName()));
			out.write(Files.readAllBytes(file.toPath()));
			out.closeEntry();
		}
		out.close();
		Files.move(tmp.toPath(), zip.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
	}
}
