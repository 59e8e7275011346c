import org.kchine.r.workbench.RGui;

public class ElasticfoxView {
	
	/**
	 * Errors from loading or constructing the bridge are printed, so this constructor returns
	 * normally.
	 */
	public ElasticfoxView(final RGui rgui) throws Exception {
		try {			
			// Load by reflection since ElasticfoxBridge uses classes from the classpath of the mozilla plugin/.jar
			// Loading it in the system classloader will cause a NoClassDefFound exception			
			MozswingView.getMozswingClassLoader(rgui).loadClass("ElasticfoxBridge").getConstructor(new Class[]{RGui.class}).newInstance(rgui) ;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}	
}
