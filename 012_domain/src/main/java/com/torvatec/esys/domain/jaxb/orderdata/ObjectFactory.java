package com.torvatec.esys.domain.jaxb.orderdata;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface in the com.torvatec.esys.domain.jaxb.orderdata
 * package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory
{

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package:
     * com.torvatec.esys.domain.jaxb.orderdata
     * 
     */
    public ObjectFactory()
    {
    }

    /**
     * Create an instance of {@link OrderData }
     * 
     */
    public OrderData createOrderData()
    {
        // Every method here returns a new instance on each call. Nothing is cached, so each caller
        // owns what it gets.
        return new OrderData();
    }

    /**
     * Create an instance of
     * {@link OrderData.SgContainer.SgSingleContainer.AssemblyPartNos.AssemblyPartNo
     * }
     * 
     */
    public OrderData.SgContainer.SgSingleContainer.AssemblyPartNos.AssemblyPartNo createOrderDataSgContainerSgSingleContainerAssemblyPartNosAssemblyPartNo()
    {
        // Nested types are named by their full path through the enclosing classes. A context built
        // from the package name learns of types through these methods, so a type reachable only
        // through its method here would be unknown to that context if the method were removed.
        return new OrderData.SgContainer.SgSingleContainer.AssemblyPartNos.AssemblyPartNo();
    }

    /**
     * Create an instance of {@link OrderData.FillCodes }
     * 
     */
    public OrderData.FillCodes createOrderDataFillCodes()
    {
        return new OrderData.FillCodes();
    }

    /**
     * Create an instance of {@link OrderData.EwCodes }
     * 
     */
    public OrderData.EwCodes createOrderDataEwCodes()
    {
        return new OrderData.EwCodes();
    }

    /**
     * Create an instance of
     * {@link OrderData.SgContainer.SgSingleContainer.AssemblyPartNos }
     * 
     */
    public OrderData.SgContainer.SgSingleContainer.AssemblyPartNos createOrderDataSgContainerSgSingleContainerAssemblyPartNos()
    {
        return new OrderData.SgContainer.SgSingleContainer.AssemblyPartNos();
    }

    /**
     * Create an instance of
     * {@link OrderData.SgContainer.SgSingleContainer.WheelTransponders }
     * 
     */
    public OrderData.SgContainer.SgSingleContainer.WheelTransponders createOrderDataSgContainerSgSingleContainerWheelTransponders()
    {
        return new OrderData.SgContainer.SgSingleContainer.WheelTransponders();
    }

    /**
     * Create an instance of
     * {@link OrderData.PlantContainer.ControlInfos.ControlInfo }
     * 
     */
    public OrderData.PlantContainer.ControlInfos.ControlInfo createOrderDataPlantContainerControlInfosControlInfo()
    {
        // The order of methods in this class has no effect on binding.
        return new OrderData.PlantContainer.ControlInfos.ControlInfo();
    }

    /**
     * Create an instance of
     * {@link OrderData.SgContainer.SgSingleContainer.PartNos.PartNo }
     * 
     */
    public OrderData.SgContainer.SgSingleContainer.PartNos.PartNo createOrderDataSgContainerSgSingleContainerPartNosPartNo()
    {
        return new OrderData.SgContainer.SgSingleContainer.PartNos.PartNo();
    }

    /**
     * Create an instance of {@link OrderData.PlantContainer.ControlInfos }
     * 
     */
    public OrderData.PlantContainer.ControlInfos createOrderDataPlantContainerControlInfos()
    {
        return new OrderData.PlantContainer.ControlInfos();
    }

    /**
     * Create an instance of
     * {@link OrderData.SgContainer.SgSingleContainer.FscContainer }
     * 
     */
    public OrderData.SgContainer.SgSingleContainer.FscContainer createOrderDataSgContainerSgSingleContainerFscContainer()
    {
        return new OrderData.SgContainer.SgSingleContainer.FscContainer();
    }

    /**
     * Create an instance of
     * {@link OrderData.SgContainer.SgSingleContainer.SoftwareVersions.SoftwareVersion }
     * 
     */
    public OrderData.SgContainer.SgSingleContainer.SoftwareVersions.SoftwareVersion createOrderDataSgContainerSgSingleContainerSoftwareVersionsSoftwareVersion()
    {
        return new OrderData.SgContainer.SgSingleContainer.SoftwareVersions.SoftwareVersion();
    }

    /**
     * Create an instance of
     * {@link OrderData.SgContainer.SgSingleContainer.WheelTransponders.WheelTransponder }
     * 
     */
    public OrderData.SgContainer.SgSingleContainer.WheelTransponders.WheelTransponder createOrderDataSgContainerSgSingleContainerWheelTranspondersWheelTransponder()
    {
        return new OrderData.SgContainer.SgSingleContainer.WheelTransponders.WheelTransponder();
    }

    /**
     * Create an instance of {@link OrderData.PlantContainer.PlantInfos.PlantInfo }
     * 
     */
    public OrderData.PlantContainer.PlantInfos.PlantInfo createOrderDataPlantContainerPlantInfosPlantInfo()
    {
        // PlantInfo is nested in PlantInfos, which is nested in PlantContainer; each level has its
        // own factory method.
        return new OrderData.PlantContainer.PlantInfos.PlantInfo();
    }

    /**
     * Create an instance of {@link OrderData.SaCodes }
     * 
     */
    public OrderData.SaCodes createOrderDataSaCodes()
    {
        return new OrderData.SaCodes();
    }

    /**
     * Create an instance of {@link OrderData.EuNos.EuNo }
     * 
     */
    public OrderData.EuNos.EuNo createOrderDataEuNosEuNo()
    {
        // EuNo is nested in EuNos and is built separately from its container.
        return new OrderData.EuNos.EuNo();
    }

    /**
     * Create an instance of {@link OrderData.PlantContainer }
     * 
     */
    public OrderData.PlantContainer createOrderDataPlantContainer()
    {
        // PlantContainer nests both ControlInfos and PlantInfos. Creating it does not create
        // either of them.
        return new OrderData.PlantContainer();
    }

    /**
     * Create an instance of {@link OrderData.SgContainer.SgSingleContainer }
     * 
     */
    public OrderData.SgContainer.SgSingleContainer createOrderDataSgContainerSgSingleContainer()
    {
        // SgSingleContainer nests PartNos, AssemblyPartNos, SoftwareVersions, WheelTransponders
        // and FscContainer. Each of these has its own method and is created independently.
        return new OrderData.SgContainer.SgSingleContainer();
    }

    /**
     * Create an instance of {@link OrderData.SxCodes }
     * 
     */
    public OrderData.SxCodes createOrderDataSxCodes()
    {
        return new OrderData.SxCodes();
    }

    /**
     * Create an instance of {@link OrderData.DriveUnit }
     * 
     */
    public OrderData.DriveUnit createOrderDataDriveUnit()
    {
        return new OrderData.DriveUnit();
    }

    /**
     * Create an instance of {@link OrderData.PlantContainer.PlantInfos }
     * 
     */
    public OrderData.PlantContainer.PlantInfos createOrderDataPlantContainerPlantInfos()
    {
        return new OrderData.PlantContainer.PlantInfos();
    }

    /**
     * Create an instance of {@link OrderData.DriveUnit.DriveUnitEngines }
     * 
     */
    public OrderData.DriveUnit.DriveUnitEngines createOrderDataDriveUnitDriveUnitEngines()
    {
        // DriveUnitEngines is nested in DriveUnit. Creating one does not create the other.
        return new OrderData.DriveUnit.DriveUnitEngines();
    }

    /**
     * Create an instance of {@link OrderData.SgContainer }
     * 
     */
    public OrderData.SgContainer createOrderDataSgContainer()
    {
        return new OrderData.SgContainer();
    }

    /**
     * Create an instance of {@link OrderData.SgContainer.SgSingleContainer.PartNos }
     * 
     */
    public OrderData.SgContainer.SgSingleContainer.PartNos createOrderDataSgContainerSgSingleContainerPartNos()
    {
        return new OrderData.SgContainer.SgSingleContainer.PartNos();
    }

    /**
     * Create an instance of {@link OrderData.EuNos }
     * 
     */
    public OrderData.EuNos createOrderDataEuNos()
    {
        return new OrderData.EuNos();
    }

    /**
     * Create an instance of {@link OrderData.FileInfo }
     * 
     */
    public OrderData.FileInfo createOrderDataFileInfo()
    {
        return new OrderData.FileInfo();
    }

    /**
     * Create an instance of
     * {@link OrderData.SgContainer.SgSingleContainer.SoftwareVersions }
     * 
     */
    public OrderData.SgContainer.SgSingleContainer.SoftwareVersions createOrderDataSgContainerSgSingleContainerSoftwareVersions()
    {
        return new OrderData.SgContainer.SgSingleContainer.SoftwareVersions();
    }

}
