import org.kchine.r.workbench.RGui;

public class S3foxView {
	
	/**
	 * Failures while loading or constructing the bridge are printed, and this constructor still
	 * returns.
	 */
	public S3foxView(final RGui rgui) throws Exception {
		try {			
			// Load by reflection since S3foxBridge uses classes from the classpath of the mozilla plugin/.jar
			// Loading it in the system classloader will cause a NoClassDefFound exception			
			MozswingView.getMozswingClassLoader(rgui).loadClass("S3foxBridge").getConstructor(new Class[]{RGui.class}).newInstance(rgui) ;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}	
}
