/*
 * Named TA execution states built as fixed constants: each private constructor call registers its
 * instance in a static name map, and parse turns a name back into its constant.
 */
package com.torvatec.psdz.api.data.tal;

import java.util.HashMap;
import java.util.Map;

/**
 * TA在ACTUAL类别中的状态。
 * ExecutionStatus implementation.
 */
public class ExecutionStatus {

	/**
	 * Creates a new ExecutionStatus object.
	 * 
	 * @param pName 描述
	 */
	private ExecutionStatus(String pName) {
		mName = pName;
		// Relies on sNameMapper being declared above the constants, since static fields initialize
		// in text order and an earlier constant would find the map still null.
		sNameMapper.put(mName, this);
	}

	/** 状态名 */
	private String mName;

	/** 状态名到状态的映射 */
	private static final Map<String, ExecutionStatus> sNameMapper = new HashMap<String, ExecutionStatus>();

	/** 停留、未明确 */
	public static final ExecutionStatus INACTIVE = new ExecutionStatus("Inactive");

	/** 不可执行 */
	public static final ExecutionStatus NOTEXECUTABLE = new ExecutionStatus("Not Executable");

	/** 处理中 */
	public static final ExecutionStatus PROCESSING = new ExecutionStatus("Processing");

	/** 已处理 */
	public static final ExecutionStatus PROCESSED = new ExecutionStatus("Processed");

	/** 可执行 */
	public static final ExecutionStatus EXECUTABLE = new ExecutionStatus("Executable");

	public static final ExecutionStatus ANY = new ExecutionStatus("ANY");

	public static final ExecutionStatus PROCESSEDWITHERROR = new ExecutionStatus("ProcessedWithError");

	public static final ExecutionStatus SKIP = new ExecutionStatus("Skip");

	/**
	 * 参数解析
	 * 
	 * @param pName 描述
	 * 
	 * @return 对应的状态，未知名称时为ANY
	 */
	public static ExecutionStatus parse(String pName) {
		ExecutionStatus status = sNameMapper.get(pName);

		// Lookup is exact and case-sensitive: "Processed" gives PROCESSED, but "processed", null
		// or any unknown name falls back to ANY.
		if (status == null) {
			status = ANY;
		}

		return status;
	}

	/**
	 * @return 状态名
	 */
	public String getName() {
		return mName;
	}

	public String toString() {
		return mName;
	}
}
