/*
 * Builds one shared class loader over the mozilla plugin's classes directory and jars, then uses
 * it to load and construct MozswingBridge by reflection. The Elasticfox and S3fox views get their
 * loader from the same static method.
 */
import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;

import org.kchine.r.workbench.RGui;

public class MozswingView {
	
	private static ClassLoader cl=null;
	/**
	 * The loader is created once under the class lock; later calls return it unchanged, and the
	 * plugin paths come from the first rgui passed in.
	 */
	public static synchronized ClassLoader getMozswingClassLoader(final RGui rgui) throws Exception {
		if (cl==null) {
			String libDir=rgui.getPluginsDir()+"/mozillabrowser/moz/lib";
			String classesDir=rgui.getPluginsDir()+"/mozillabrowser/moz/classes/";
			// The classes URL ends with "/" so it is read as a directory; the parent is this
			// class's own loader, which is asked first under URLClassLoader's parent-first
			// delegation.
			cl=new URLClassLoader(new URL[]{(new File(classesDir)).toURI().toURL(),
					(new File(libDir+"/MozillaGlue-1.9.jar")).toURI().toURL(),
					(new File(libDir+"/commons-logging-1.1.jar")).toURI().toURL(),
					(new File(libDir+"/MozillaInterfaces-1.9.jar")).toURI().toURL(),
					(new File(libDir+"/jna.jar")).toURI().toURL(),
					(new File(libDir+"/mozswing.jar")).toURI().toURL(),
					(new File(libDir+"/base64-2.2.2.jar")).toURI().toURL(),
					(new File(libDir+"/mozdom4java.jar")).toURI().toURL()
					},MozswingView.class.getClassLoader());
		}
		return cl;
	}
	
	public MozswingView(final RGui rgui) throws Exception {		
		try {
			// Load by reflection since MozswingBridge uses classes from the classpath of the mozilla plugin/.jar
			// Loading it in the system classloader will cause a NoClassDefFound exception
			getMozswingClassLoader(rgui).loadClass("MozswingBridge").getConstructor(new Class[]{RGui.class}).newInstance(rgui) ;
		} catch (Exception e) {
			// A failure to load or construct the bridge is printed and not passed to the caller.
			e.printStackTrace();
		}

	}
}
