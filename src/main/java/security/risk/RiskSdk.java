package security.risk;

import java.util.HashMap;

/**
 * Returned by RiskSdkFactory, which keeps one instance per process.
 */
public interface RiskSdk {
	 
	/**
	 * 设置自定义数据
	 * @param customInfo
	 */
	void setCustomInfo(HashMap<String, Object> customInfo);

	/** 
	 * 立即上报数据
	 * @param eventType
	 */
	void reportNow(String eventType);

	/**
	 * 获取版本号
	 */
	String pullVer(String tokenID); 

	/**
	 * 获取SG值
	 */
	String pullSg(); 
	
	/**
	 * 设置参数
	 */
	void setParams(String name, String value); 
	
}
