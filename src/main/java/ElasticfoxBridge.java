/*
 * Finds a usable xulrunner installation, optionally prepares a browser profile directory, and then
 * starts xulrunner as a separate process that runs the elasticfox application.ini from the plugin
 * directory. The configured xulrunner home is checked first; if it fails, a search runs and its
 * result is written back to MozillaConfig. On hosts other than Windows, the binary is made
 * executable before launch. The child process receives a copy of the current environment with the
 * xulrunner directory put in front of the path. Two background threads copy the child's stderr and
 * stdout to the console, and any failure is printed and not rethrown.
 */
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.kchine.r.workbench.RGui;
import org.kchine.rpf.PoolUtils;
import org.mozilla.browser.MozillaConfig;
import org.mozilla.browser.common.Platform;
import org.mozilla.browser.common.XULRunnerFinder;

/**
 * Launches the Elasticfox XUL application with xulrunner
 */

public class ElasticfoxBridge {

	private RGui _rgui;

	private static final Log log = LogFactory.getLog(ElasticfoxBridge.class);

	public ElasticfoxBridge(final RGui rgui) throws Exception {

		_rgui=rgui;

		try {
			// find xulrunner dir 
			File xulrunnerDir = MozillaConfig.getXULRunnerHome();
			// A configured home that fails the xulrunner check is dropped, not used, so the search
			// below takes over.
			if (xulrunnerDir != null && !XULRunnerFinder.isXULRunnerDir(xulrunnerDir)) {
				log.error("invalid current xulrunner location " + xulrunnerDir.getAbsolutePath());
				log.info("Continuing to search for other xulrunners");
				xulrunnerDir = null;
			}
			if ( xulrunnerDir == null) {
				// Storing the found directory in MozillaConfig lets later lookups get it without
				// searching again.
				xulrunnerDir= XULRunnerFinder.findXULRunner();
				MozillaConfig.setXULRunnerHome(xulrunnerDir);
			}
			log.info("Using xul runner dir: " + xulrunnerDir.getAbsolutePath());

			// If initializing against an existing profile then load the contents of that profile, otherwise
			// create a new temp profile directory
			File profDir = null;
			// A profile is prepared only when MozillaConfig asks for one; otherwise profDir stays
			// null and prints as "null".
			if ( MozillaConfig.isInitializeWithProfile() ) {
				if ( MozillaConfig.getProfileDir() != null )  {
					profDir = MozillaConfig.getProfileDir();
				} else {
					// If a profile dir is not explicitly passed in then create a temporary directory
					// to use as a profile
					profDir = File.createTempFile("swing-mozilla", "");
					// createTempFile reserves a unique name as an empty file, so deleting that
					// file and calling mkdirs turns the name into a fresh directory.
					profDir.delete();
					profDir.mkdirs();
					MozillaConfig.setProfileDir(profDir);
				}
			}

			// The native libraries are looked for in the parent of the xulrunner directory.
			File nativeLibsDir = xulrunnerDir.getParentFile();
			// The library check runs only on OSX; when libcocoautils.jnilib is absent,
			// nativeLibsDir becomes null.
			if (Platform.platform == Platform.OSX) {
				if ( !new File(nativeLibsDir, "libcocoautils.jnilib").exists() ) {
					log.error("Unable to resolve location of MozSwing native libraries");
					log.info("Continuing assuming java.library.path is set");
					nativeLibsDir = null;
				}
			}

			System.out.println("xulrunnerDir:" + xulrunnerDir);
			System.out.println("profDir:" + profDir);
			System.out.println("nativeLibsDir:" + nativeLibsDir);

			Runtime rt = Runtime.getRuntime();

			// CREATE INSTANCE

			String vbin = xulrunnerDir+"/xulrunner"+(PoolUtils.isMacOs()?"-bin":"");


			// If not windows spawn a chmod first
			if (!PoolUtils.isWindowsOs()) {
				// waitFor blocks until chmod ends, so the launch below never races it; a non-zero
				// status throws, and the catch at the end skips the launch.
				Process ch = rt.exec(new String[] {"chmod","u+x",vbin});
				int status =ch.waitFor();
				if (status!=0) throw new Exception("chmod exit code : "+status);
			}

			// ENV VARS

			Vector<String> elts=new Vector<String>();

			Map<String,String> osenv = System.getenv();
			// The variable is spelled PATH or Path depending on the OS; falling back to "" keeps
			// the concatenation below from containing "null".
			String OS_PATH = osenv.get("PATH");
			if (OS_PATH==null) OS_PATH=osenv.get("Path");
			if (OS_PATH==null) OS_PATH="";

			Map<String,String> env=new HashMap<String,String>(osenv);
			// Writing under the key the OS already uses avoids adding a second, differently cased
			// entry; for example, PATH=/usr/bin with xulrunnerDir /opt/xr on Unix becomes
			// PATH=/opt/xr:/usr/bin.
			env.put(osenv.get("PATH")!=null?"PATH":"Path",xulrunnerDir+System.getProperty("path.separator")+OS_PATH);
			// Runtime.exec takes the environment as name=value strings.
			for (String k:env.keySet()) {
				elts.add(k+"="+env.get(k));
			}

			// ".exe" is appended only on Windows, the working directory is the xulrunner
			// directory, and the only argument is the application.ini path.
			final Process proc= rt.exec(new String[]{vbin+(PoolUtils.isWindowsOs()?".exe":""), rgui.getPluginsDir()+"/mozillabrowser/moz/xulapps/elasticfox/application.ini"},elts.toArray(new String[]{}), xulrunnerDir);


			final Vector<String> xulrunnerPrint = new Vector<String>();
			final Vector<String> errorPrint = new Vector<String>();


			(new Thread(new Runnable() {
				public void run() {
					try {
						// Reads stderr until the child closes it, echoing and keeping each line.
						BufferedReader br = new BufferedReader(new InputStreamReader(proc.getErrorStream()));
						String line = null;
						while ((line = br.readLine()) != null) {
							System.out.println(line);
							errorPrint.add(line);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			})).start();


			(new Thread(new Runnable() {
				public void run() {
					try {
						// Reads stdout the same way on its own thread, so neither pipe is left
						// unread while the other is being drained.
						BufferedReader br = new BufferedReader(new InputStreamReader(proc.getInputStream()));
						String line = null;
						while ((line = br.readLine()) != null) {
							System.out.println(line);
							xulrunnerPrint.add(line);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			})).start();




		} catch (Exception e) {
			// The exception is swallowed, so the constructor returns normally even when the launch
			// failed.
			e.printStackTrace();
		}
	}
}
