package com.huawei.sqm;

import java.util.List;
import java.util.Map;

/**
 * Values come back as Object, and callers cast them using SQMGetParam.getValueClass for each key.
 */
public interface SQMManager {

	/**
	 * 注册上报
	 * 
	 * @param uvmosId 注册上报
	 * @return 注册结果
	 */
	public long registerUvMos(String uvmosId);

	/**
	 * 反注册上报
	 */
	public void unregisterUvMos();

	/**
	 * 将一个码率序列的值放到另一个码率序列中，输出result字符串由","间隔
	 * 
	 * @param sampledData 字符
	 * @return 码流字符串
	 */
	public String calcSegment(String sampledData);

	/**
	 * 获取参数值
	 * 
	 * @param key 关键字
	 * @return 获取值
	 */
	public Object getParamThroughSQM(SQMGetParam key);

	/**
	 * 一次获取参数值,见SQMGetParam，通过返回值进行强制类型转换
	 * 
	 * @param keys 获取参数
	 * @return 参数值
	 */
	public Map<SQMGetParam, Object> batchGetParamThroughSQM(List<SQMGetParam> keys);

}
