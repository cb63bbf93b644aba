/*
 * Loads a model object from an XML file, a DOM document or an XML string through DataAccessUtils,
 * using the model type held by the parent class, and stores it with setModel. The save methods
 * write the currently held model back to a file, passing the package name of the model type and
 * optionally a schema location.
 */
package com.torvatec.esys.domain;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.DAException;
import com.torvatec.esys.domain.da.DataAccessUtils;

import java.io.File;

import javax.xml.bind.JAXBException;
import javax.xml.namespace.QName;

import org.w3c.dom.Document;

/**
 * 逻辑类的通用数据操作方法。
 */
public abstract class AbstractLogic extends AbstractLogicCommon implements ILogicXml {

  /**
   * 构建函数。 
   * 
   * @param classModel 对象关联的类对象
   * @param classUtility 工具类对象
   * @param elemRoot 根元素
   */
  public AbstractLogic(Class<?> classModel, Class<?> classUtility, QName elemRoot) {
    super(classModel, classUtility, elemRoot);
  }

  /**
   * 实现ILogicXml接口。
   * 
   * @param fileSrc xml源文件
   * @return 文件对应的DAO
   */
  @Override
  public Object open(File fileSrc) throws EsysException {
    Object objModel = null;

    try {
      // The model type from the parent class tells DataAccessUtils which class to read the file
      // into.
      objModel = DataAccessUtils.read(fileSrc, getModelType());
    }
    catch (JAXBException e) {
      // JAXB reading failures are converted by convertUnmarshalException, which also receives the
      // source file for its error.
      throw convertUnmarshalException(e, fileSrc);
    }

    // A null result is raised as error C005 carrying the file's absolute path, so callers never
    // receive a null model from this method.
    if (objModel == null) {
      throw new DAException("C005", new Object[] { fileSrc.getAbsolutePath() });
    }

    setModel(objModel);

    // Returns the value read back through getModel rather than the local variable, unlike the two
    // parse overloads below.
    return getModel();
  }

  /**
   * 从DOM文档解析模型。
   * 
   * @param doc 源文档，是个DOM对象
   * @return 文档对应的DAO
   */
  public Object open(Document doc) throws EsysException {
    Object objModel = DataAccessUtils.parse(doc, getModelType());

    if (objModel == null) {
      // C006 is raised with no message arguments, since there is no file path to report for
      // in-memory input.
      throw new DAException("C006", (Object[]) null);
    }

    setModel(objModel);

    return objModel;
  }

  /**
   * 从XML字符串解析模型。
   * 
   * @param strContent XML内容
   * @return 文档对应的DAO
   */
  public Object open(String strContent) throws EsysException {
    Object objModel = DataAccessUtils.parse(strContent, getModelType());

    if (objModel == null) {
      throw new DAException("C006", (Object[]) null);
    }

    setModel(objModel);

    return objModel;
  }

  /**
   * 实现ILogicXml接口。
   * 
   * @param fileCurt 目标对象存储为指定的文件
   */
  @Override
  public void save(File fileCurt) throws EsysException {
    // The package name of the model type is passed along with the model itself.
    DataAccessUtils.save(fileCurt, getModel(), getModelType().getPackage().getName());
  }

  public void save(File fileCurt, String schemaLocation) throws EsysException {
    DataAccessUtils.save(fileCurt, getModel(), getModelType().getPackage().getName(), schemaLocation);
  }

}
