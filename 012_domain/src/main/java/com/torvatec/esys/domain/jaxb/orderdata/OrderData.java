package com.torvatec.esys.domain.jaxb.orderdata;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;
import javax.xml.datatype.XMLGregorianCalendar;

import org.w3c.dom.Element;

/**
 * With FIELD access, JAXB reads and writes the fields directly and bypasses the getters and
 * setters. Logic added to an accessor therefore never runs during unmarshal or marshal. The empty
 * propOrder declares no order among the child elements of orderData. The root element name must
 * stay orderData, or existing files no longer unmarshal to this class.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {

})
@XmlRootElement(name = "orderData")
public class OrderData {

    // required=true is schema metadata only. The unmarshaller does not reject a file without
    // fileInfo unless a Schema is set on it, so getFileInfo can still return null after reading.
    @XmlElement(required = true)
    protected FileInfo fileInfo;
    // Unannotated fields bind as child elements named after the field, for example fillCodes to a
    // fillCodes element. Renaming a field renames the element. Each of these optional containers
    // is null when the element is missing.
    protected FillCodes fillCodes;
    protected SaCodes saCodes;
    protected SxCodes sxCodes;
    protected EwCodes ewCodes;
    protected EuNos euNos;
    protected DriveUnit driveUnit;
    protected SgContainer sgContainer;
    protected PlantContainer plantContainer;
    // Like fileInfo, refSchema is marked required, but no check happens without a Schema on the
    // unmarshaller. A null value is simply left out when marshalling.
    @XmlAttribute(required = true)
    protected String refSchema;
    // Each @XmlAttribute without a name binds to an attribute whose name is exactly the field
    // name, case included. longVIN reads longVIN="…", and a differently cased attribute is
    // ignored. Renaming any of these fields changes which attribute is read and written. Every
    // absent attribute leaves its field null.
    @XmlAttribute
    protected String header;
    @XmlAttribute
    protected String longVIN;
    @XmlAttribute
    protected String shortVIN;
    @XmlAttribute
    protected String orderId;
    @XmlAttribute
    protected String customerId;
    @XmlAttribute
    protected String fzs;
    @XmlAttribute
    protected String integrationLevel;
    @XmlAttribute
    protected String clientAdress;
    @XmlAttribute
    protected String c1Code;
    @XmlAttribute
    protected String c2Code;
    @XmlAttribute
    protected String c3Code;
    @XmlAttribute
    protected String d1Code;
    @XmlAttribute
    protected String d2Code;
    @XmlAttribute
    protected String d3Code;
    @XmlAttribute
    protected String d4Code;
    @XmlAttribute
    protected String engineNumber;
    @XmlAttribute
    protected String engineCalibrationData;
    @XmlAttribute
    protected String headlightCode;
    @XmlAttribute
    protected String radiatorQuantityCode;
    @XmlAttribute
    protected String fuelQuantityCode;
    @XmlAttribute
    protected String airConditioningQuantityCode;
    @XmlAttribute
    protected String servoCode;
    @XmlAttribute
    protected String wheelAlignmentCode;
    @XmlAttribute
    protected String serviceDataEWS;
    @XmlAttribute
    protected String fabricCode;
    @XmlAttribute
    protected String colourCode;
    @XmlAttribute
    protected String timeCriteria;
    @XmlAttribute
    protected String typeKey;
    @XmlAttribute
    protected String series;
    @XmlAttribute
    protected String vehicleType;
    @XmlAttribute
    protected String bodyLayout;
    @XmlAttribute
    protected String countryVariant;
    @XmlAttribute
    protected String engineSeries;
    @XmlAttribute
    protected String engineDerivative;
    @XmlAttribute
    protected String fuelPreparationType;
    // Boxed Boolean: the value is null when the attribute is absent. Code such as if
    // (isMotorSport()) unboxes and throws NullPointerException in that case, while
    // Boolean.TRUE.equals(isMotorSport()) treats absent as false. The xs:boolean forms true,
    // false, 1 and 0 are all accepted when reading.
    @XmlAttribute
    protected Boolean motorSport;
    @XmlAttribute
    protected String exhaustType;
    @XmlAttribute
    protected String gearboxType;
    @XmlAttribute
    protected String shiftType;
    @XmlAttribute
    protected String bodyType;
    @XmlAttribute
    protected String driveType;
    @XmlAttribute
    protected String driveConfiguration;
    // Parsed as an int on read, so the range is -2147483648 to 2147483647. Null when the attribute
    // is absent, so unbox only after a null check.
    @XmlAttribute
    protected Integer numberOfDoors;
    @XmlAttribute
    protected String productType;
    @XmlAttribute
    protected String hybridType;
    // Float keeps single precision. A file value such as 2.979 is stored as the nearest float, not
    // exactly 2.979, so compare with a tolerance rather than with ==. The value is null when the
    // attribute is absent.
    @XmlAttribute
    protected Float engineSize;
    @XmlAttribute
    protected String sequenceNo;
    // Same null rule as motorSport: an absent attribute gives null, and unboxing null throws.
    @XmlAttribute
    protected Boolean securityVehicle;

    /**
     * This element is used to describe general information,
     * general rules and general specifications.
     */
    public FileInfo getFileInfo() {
        return fileInfo;
    }

    /**
     * This element is used to describe general information,
     * general rules and general specifications.
     */
    public void setFileInfo(FileInfo value) {
        // Stores the reference as given. Setting null produces a marshalled document without
        // fileInfo, even though the schema marks it required.
        this.fileInfo = value;
    }

    /**
     * In this optional element the fill codes of the vehicle can be listed.
     */
    public FillCodes getFillCodes() {
        // Returns null when the element is absent. Unlike the list getters in the nested classes,
        // nothing is created on read.
        return fillCodes;
    }

    /**
     * In this optional element the fill codes of the vehicle can be listed.
     */
    public void setFillCodes(FillCodes value) {
        this.fillCodes = value;
    }

    /**
     * In this optional element list SA codes (sales feature numbers).
     */
    public SaCodes getSaCodes() {
        return saCodes;
    }

    /**
     * In this optional element list SA codes (sales feature numbers).
     */
    public void setSaCodes(SaCodes value) {
        this.saCodes = value;
    }

    /**
     * In this optional element list SX codes.
     */
    public SxCodes getSxCodes() {
        return sxCodes;
    }

    /**
     * In this optional element list SX codes.
     */
    public void setSxCodes(SxCodes value) {
        this.sxCodes = value;
    }

    /**
     * In this optional element list EW codes.
     */
    public EwCodes getEwCodes() {
        return ewCodes;
    }

    /**
     * In this optional element list EW codes.
     */
    public void setEwCodes(EwCodes value) {
        this.ewCodes = value;
    }

    /**
     * In this optional element list the EU numbers.
     */
    public EuNos getEuNos() {
        return euNos;
    }

    /**
     * In this optional element list the EU numbers.
     */
    public void setEuNos(EuNos value) {
        this.euNos = value;
    }

    /**
     * In this optional element the drive unit of the vehicle and its engines
     * can be listed.
     */
    public DriveUnit getDriveUnit() {
        return driveUnit;
    }

    /**
     * In this optional element the drive unit of the vehicle and its engines
     * can be listed.
     */
    public void setDriveUnit(DriveUnit value) {
        this.driveUnit = value;
    }

    /**
     * This optional element lists the data of the single control units (SG).
     */
    public SgContainer getSgContainer() {
        return sgContainer;
    }

    /**
     * This optional element lists the data of the single control units (SG).
     */
    public void setSgContainer(SgContainer value) {
        this.sgContainer = value;
    }

    /**
     * Contains plant information and control information as name-value pairs.
     */
    public PlantContainer getPlantContainer() {
        return plantContainer;
    }

    /**
     * Contains plant information and control information as name-value pairs.
     */
    public void setPlantContainer(PlantContainer value) {
        this.plantContainer = value;
    }

    /**
     * The xml schema according to which the file is defined.
     */
    public String getRefSchema() {
        return refSchema;
    }

    /**
     * The xml schema according to which the file is defined.
     */
    public void setRefSchema(String value) {
        // A null value means the refSchema attribute is left out when marshalling.
        this.refSchema = value;
    }

    // header is an optional attribute and is null when absent from the file.
    public String getHeader() {
        return header;
    }

    public void setHeader(String value) {
        this.header = value;
    }

    /**
     * Long vehicle ident number
     */
    public String getLongVIN() {
        return longVIN;
    }

    /**
     * Long vehicle ident number
     */
    public void setLongVIN(String value) {
        this.longVIN = value;
    }

    /**
     * Short vehicle ident number
     */
    public String getShortVIN() {
        return shortVIN;
    }

    /**
     * Short vehicle ident number
     */
    public void setShortVIN(String value) {
        this.shortVIN = value;
    }

    /**
     * Customer order no
     */
    public String getOrderId() {
        return orderId;
    }

    /**
     * Customer order no
     */
    public void setOrderId(String value) {
        this.orderId = value;
    }

    /**
     * Customer ID
     */
    public String getCustomerId() {
        return customerId;
    }

    /**
     * Customer ID
     */
    public void setCustomerId(String value) {
        this.customerId = value;
    }

    /**
     * Vehicle order (FZS)
     */
    public String getFzs() {
        return fzs;
    }

    /**
     * Vehicle order (FZS)
     */
    public void setFzs(String value) {
        this.fzs = value;
    }

    /**
     * Integration level
     */
    public String getIntegrationLevel() {
        return integrationLevel;
    }

    /**
     * Integration level
     */
    public void setIntegrationLevel(String value) {
        this.integrationLevel = value;
    }

    /**
     * Address of the client that has built the vehicle.
     */
    public String getClientAdress() {
        return clientAdress;
    }

    /**
     * Address of the client that has built the vehicle.
     */
    public void setClientAdress(String value) {
        this.clientAdress = value;
    }

    /**
     * C1 code
     */
    public String getC1Code() {
        return c1Code;
    }

    /**
     * C1 code
     */
    public void setC1Code(String value) {
        this.c1Code = value;
    }

    /**
     * C2 code
     */
    public String getC2Code() {
        return c2Code;
    }

    /**
     * C2 code
     */
    public void setC2Code(String value) {
        this.c2Code = value;
    }

    /**
     * C3 code
     */
    public String getC3Code() {
        return c3Code;
    }

    /**
     * C3 code
     */
    public void setC3Code(String value) {
        this.c3Code = value;
    }

    /**
     * D1 code
     */
    public String getD1Code() {
        return d1Code;
    }

    /**
     * D1 code
     */
    public void setD1Code(String value) {
        this.d1Code = value;
    }

    /**
     * D2 code
     */
    public String getD2Code() {
        return d2Code;
    }

    /**
     * D2 code
     */
    public void setD2Code(String value) {
        this.d2Code = value;
    }

    /**
     * D3 code
     */
    public String getD3Code() {
        return d3Code;
    }

    /**
     * D3 code
     */
    public void setD3Code(String value) {
        this.d3Code = value;
    }

    /**
     * D4 code
     */
    public String getD4Code() {
        return d4Code;
    }

    /**
     * D4 code
     */
    public void setD4Code(String value) {
        this.d4Code = value;
    }

    /**
     * Engine number
     */
    public String getEngineNumber() {
        return engineNumber;
    }

    /**
     * Engine number
     */
    public void setEngineNumber(String value) {
        this.engineNumber = value;
    }

    /**
     * Engine calibration data
     */
    public String getEngineCalibrationData() {
        return engineCalibrationData;
    }

    /**
     * Engine calibration data
     */
    public void setEngineCalibrationData(String value) {
        this.engineCalibrationData = value;
    }

    /**
     * Headlight code
     */
    public String getHeadlightCode() {
        return headlightCode;
    }

    /**
     * Headlight code
     */
    public void setHeadlightCode(String value) {
        this.headlightCode = value;
    }

    /**
     * Radiator quantity code
     */
    public String getRadiatorQuantityCode() {
        return radiatorQuantityCode;
    }

    /**
     * Radiator quantity code
     */
    public void setRadiatorQuantityCode(String value) {
        this.radiatorQuantityCode = value;
    }

    /**
     * Fuel quantity code
     */
    public String getFuelQuantityCode() {
        return fuelQuantityCode;
    }

    /**
     * Fuel quantity code
     */
    public void setFuelQuantityCode(String value) {
        this.fuelQuantityCode = value;
    }

    /**
     * Air conditioning quantity code
     */
    public String getAirConditioningQuantityCode() {
        return airConditioningQuantityCode;
    }

    /**
     * Air conditioning quantity code
     */
    public void setAirConditioningQuantityCode(String value) {
        this.airConditioningQuantityCode = value;
    }

    /**
     * Servo code
     */
    public String getServoCode() {
        return servoCode;
    }

    /**
     * Servo code
     */
    public void setServoCode(String value) {
        this.servoCode = value;
    }

    /**
     * Wheel alignment code
     */
    public String getWheelAlignmentCode() {
        return wheelAlignmentCode;
    }

    /**
     * Wheel alignment code
     */
    public void setWheelAlignmentCode(String value) {
        this.wheelAlignmentCode = value;
    }

    /**
     * EWS service data
     */
    public String getServiceDataEWS() {
        return serviceDataEWS;
    }

    /**
     * EWS service data
     */
    public void setServiceDataEWS(String value) {
        this.serviceDataEWS = value;
    }

    /**
     * Fabric code
     */
    public String getFabricCode() {
        return fabricCode;
    }

    /**
     * Fabric code
     */
    public void setFabricCode(String value) {
        this.fabricCode = value;
    }

    /**
     * Colour code
     */
    public String getColourCode() {
        return colourCode;
    }

    /**
     * Colour code
     */
    public void setColourCode(String value) {
        this.colourCode = value;
    }

    /**
     * Time criteria
     */
    public String getTimeCriteria() {
        return timeCriteria;
    }

    /**
     * Time criteria
     */
    public void setTimeCriteria(String value) {
        this.timeCriteria = value;
    }

    /**
     * Type key of the vehicle
     */
    public String getTypeKey() {
        return typeKey;
    }

    /**
     * Type key of the vehicle
     */
    public void setTypeKey(String value) {
        this.typeKey = value;
    }

    /**
     * Series
     */
    public String getSeries() {
        return series;
    }

    /**
     * Series
     */
    public void setSeries(String value) {
        this.series = value;
    }

    /**
     * Vehicle type
     */
    public String getVehicleType() {
        return vehicleType;
    }

    /**
     * Vehicle type
     */
    public void setVehicleType(String value) {
        this.vehicleType = value;
    }

    /**
     * Body layout
     */
    public String getBodyLayout() {
        return bodyLayout;
    }

    /**
     * Body layout
     */
    public void setBodyLayout(String value) {
        this.bodyLayout = value;
    }

    /**
     * Country variant
     */
    public String getCountryVariant() {
        return countryVariant;
    }

    /**
     * Country variant
     */
    public void setCountryVariant(String value) {
        this.countryVariant = value;
    }

    /**
     * Engine series
     */
    public String getEngineSeries() {
        return engineSeries;
    }

    /**
     * Engine series
     */
    public void setEngineSeries(String value) {
        this.engineSeries = value;
    }

    /**
     * Engine derivative
     */
    public String getEngineDerivative() {
        return engineDerivative;
    }

    /**
     * Engine derivative
     */
    public void setEngineDerivative(String value) {
        this.engineDerivative = value;
    }

    /**
     * Fuel preparation type
     */
    public String getFuelPreparationType() {
        return fuelPreparationType;
    }

    /**
     * Fuel preparation type
     */
    public void setFuelPreparationType(String value) {
        this.fuelPreparationType = value;
    }

    /**
     * Motor sport vehicle
     */
    public Boolean isMotorSport() {
        // This getter can return null even though its is-prefix suggests a primitive. Check for
        // null before unboxing.
        return motorSport;
    }

    /**
     * Motor sport vehicle
     */
    public void setMotorSport(Boolean value) {
        this.motorSport = value;
    }

    /**
     * Exhaust type
     */
    public String getExhaustType() {
        return exhaustType;
    }

    /**
     * Exhaust type
     */
    public void setExhaustType(String value) {
        this.exhaustType = value;
    }

    /**
     * Gearbox type
     */
    public String getGearboxType() {
        return gearboxType;
    }

    /**
     * Gearbox type
     */
    public void setGearboxType(String value) {
        this.gearboxType = value;
    }

    /**
     * Shift type
     */
    public String getShiftType() {
        return shiftType;
    }

    /**
     * Shift type
     */
    public void setShiftType(String value) {
        this.shiftType = value;
    }

    /**
     * Body type
     */
    public String getBodyType() {
        return bodyType;
    }

    /**
     * Body type
     */
    public void setBodyType(String value) {
        this.bodyType = value;
    }

    /**
     * Drive type
     */
    public String getDriveType() {
        return driveType;
    }

    /**
     * Drive type
     */
    public void setDriveType(String value) {
        this.driveType = value;
    }

    /**
     * Drive configuration
     */
    public String getDriveConfiguration() {
        return driveConfiguration;
    }

    /**
     * Drive configuration
     */
    public void setDriveConfiguration(String value) {
        this.driveConfiguration = value;
    }

    /**
     * Number of doors
     */
    public Integer getNumberOfDoors() {
        return numberOfDoors;
    }

    /**
     * Number of doors
     */
    public void setNumberOfDoors(Integer value) {
        this.numberOfDoors = value;
    }

    /**
     * Product type
     */
    public String getProductType() {
        return productType;
    }

    /**
     * Product type
     */
    public void setProductType(String value) {
        this.productType = value;
    }

    /**
     * Hybrid type
     */
    public String getHybridType() {
        return hybridType;
    }

    /**
     * Hybrid type
     */
    public void setHybridType(String value) {
        this.hybridType = value;
    }

    /**
     * Engine size
     */
    public Float getEngineSize() {
        return engineSize;
    }

    /**
     * Engine size
     */
    public void setEngineSize(Float value) {
        this.engineSize = value;
    }

    /**
     * Sequence number of the vehicle
     */
    public String getSequenceNo() {
        return sequenceNo;
    }

    /**
     * Sequence number of the vehicle
     */
    public void setSequenceNo(String value) {
        this.sequenceNo = value;
    }

    /**
     * Security vehicle
     */
    public Boolean isSecurityVehicle() {
        // Returns null when securityVehicle is absent from the file. Callers must decide whether
        // absent means false.
        return securityVehicle;
    }

    /**
     * Security vehicle
     */
    public void setSecurityVehicle(Boolean value) {
        this.securityVehicle = value;
    }

    // A drive unit holds its engines as repeated child elements. driveUnitNumber and rangeClass
    // are optional attributes and are null when absent.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "driveUnitEngines"
    })
    public static class DriveUnit {

        // required=true on a list does not make JAXB enforce a minimum count when reading. The
        // getter never returns null, but the list can be empty. Each entry is one driveUnitEngines
        // element placed directly inside driveUnit, with no extra wrapper.
        @XmlElement(required = true)
        protected List<DriveUnitEngines> driveUnitEngines;
        @XmlAttribute
        protected String driveUnitNumber;
        @XmlAttribute
        protected String rangeClass;

        /**
         * Gets the value of the driveUnitEngines property.
         *
         *
         * <p>
         * This accessor method returns a reference to the live list, not a
         * snapshot. Therefore any modification you make to the returned list will
         * be present inside the JAXB object. This is why there is not a
         * <CODE>set</CODE> method for the driveUnitEngines property.
         *
         * <p>
         * For example, to add a new item, do as follows:
         *
         *    getDriveUnitEngines().add(newItem);
         *
         *
         * <p>
         * Objects of the following type(s) are allowed in the list
         * DriveUnitEngines
         * 
         */
        public List<DriveUnitEngines> getDriveUnitEngines() {
            // The list is created on first access and stored. After any read through this getter,
            // a missing element and an empty one look the same. An empty list marshals to no
            // driveUnitEngines elements, so the output does not change. The same lazy creation
            // applies to every list getter in this file.
            if (driveUnitEngines == null) {
                driveUnitEngines = new ArrayList<DriveUnitEngines>();
            }
            // The getter returns the stored list itself, not a copy. A caller that keeps the
            // reference and mutates it later changes this object and whatever is marshalled from
            // it afterwards.
            return this.driveUnitEngines;
        }

        /**
         * Drive unit number
         */
        public String getDriveUnitNumber() {
            return driveUnitNumber;
        }

        /**
         * Drive unit number
         */
        public void setDriveUnitNumber(String value) {
            this.driveUnitNumber = value;
        }

        // rangeClass is an optional attribute and is null when absent.
        public String getRangeClass() {
            return rangeClass;
        }

        public void setRangeClass(String value) {
            this.rangeClass = value;
        }

        // An attribute-only element. The empty type name makes it an anonymous type tied to
        // driveUnitEngines. Several attributes share names with OrderData attributes, such as
        // engineNumber, engineSeries and fuelQuantityCode. The two sets are stored independently,
        // and nothing here keeps them in agreement.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class DriveUnitEngines {

            @XmlAttribute
            protected String engineNumber;
            @XmlAttribute
            protected String engineCalibrationData;
            @XmlAttribute
            protected String engineFamily;
            @XmlAttribute
            protected String engineSeries;
            @XmlAttribute
            protected String engineDerivative;
            /**
             * Same single-precision storage as OrderData.engineSize. The two values are
             * independent, and nothing here keeps a drive unit engine's size equal to the
             * vehicle-level engineSize.
             */
            @XmlAttribute
            protected Float engineSize;
            /**
             * Integer torque, null when absent. Unboxing it without a check throws on files that
             * omit the attribute.
             */
            @XmlAttribute
            protected Integer engineTorque;
            @XmlAttribute
            protected String enginePowerClass;
            @XmlAttribute
            protected String engineOperatingTechnique;
            @XmlAttribute
            protected String fuelQuantityCode;
            @XmlAttribute
            protected String fuelPreparationType;

            /**
             * Engine number
             */
            public String getEngineNumber() {
                return engineNumber;
            }

            /**
             * Engine number
             */
            public void setEngineNumber(String value) {
                this.engineNumber = value;
            }

            /**
             * Engine calibration data
             */
            public String getEngineCalibrationData() {
                return engineCalibrationData;
            }

            /**
             * Engine calibration data
             */
            public void setEngineCalibrationData(String value) {
                this.engineCalibrationData = value;
            }

            /**
             * Engine family
             */
            public String getEngineFamily() {
                return engineFamily;
            }

            /**
             * Engine family
             */
            public void setEngineFamily(String value) {
                this.engineFamily = value;
            }

            /**
             * Engine series
             */
            public String getEngineSeries() {
                return engineSeries;
            }

            /**
             * Engine series
             */
            public void setEngineSeries(String value) {
                this.engineSeries = value;
            }

            /**
             * Engine derivative
             */
            public String getEngineDerivative() {
                return engineDerivative;
            }

            /**
             * Engine derivative
             */
            public void setEngineDerivative(String value) {
                this.engineDerivative = value;
            }

            /**
             * Engine size
             */
            public Float getEngineSize() {
                return engineSize;
            }

            /**
             * Engine size
             */
            public void setEngineSize(Float value) {
                this.engineSize = value;
            }

            /**
             * Engine torque
             */
            public Integer getEngineTorque() {
                return engineTorque;
            }

            /**
             * Engine torque
             */
            public void setEngineTorque(Integer value) {
                this.engineTorque = value;
            }

            /**
             * Engine power class
             */
            public String getEnginePowerClass() {
                return enginePowerClass;
            }

            /**
             * Engine power class
             */
            public void setEnginePowerClass(String value) {
                this.enginePowerClass = value;
            }

            /**
             * Engine operating technique
             */
            public String getEngineOperatingTechnique() {
                return engineOperatingTechnique;
            }

            /**
             * Engine operating technique
             */
            public void setEngineOperatingTechnique(String value) {
                this.engineOperatingTechnique = value;
            }

            /**
             * Fuel quantity code
             */
            public String getFuelQuantityCode() {
                return fuelQuantityCode;
            }

            /**
             * Fuel quantity code
             */
            public void setFuelQuantityCode(String value) {
                this.fuelQuantityCode = value;
            }

            /**
             * Fuel preparation type
             */
            public String getFuelPreparationType() {
                return fuelPreparationType;
            }

            /**
             * Fuel preparation type
             */
            public void setFuelPreparationType(String value) {
                this.fuelPreparationType = value;
            }

        }

    }

    // A wrapper element whose children are repeated euNo elements. The list keeps document order,
    // and nothing checks for duplicates.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "euNo"
    })
    public static class EuNos {

        protected List<EuNo> euNo;

        /**
         * Gets the value of the euNo property.
         *
         *
         * <p>
         * This accessor method returns a reference to the live list, not a
         * snapshot. Therefore any modification you make to the returned list will
         * be present inside the JAXB object. This is why there is not a
         * <CODE>set</CODE> method for the euNo property.
         *
         * <p>
         * For example, to add a new item, do as follows:
         *
         *    getEuNo().add(newItem);
         *
         *
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link EuNos.EuNo }
         */
        public List<EuNo> getEuNo() {
            if (euNo == null) {
                euNo = new ArrayList<EuNo>();
            }
            return this.euNo;
        }

        // Each euNo holds text content plus three attributes. The text in value and the euValue
        // attribute are separate data and are not derived from each other.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "value"
        })
        public static class EuNo {

            // @XmlValue maps the text content of euNo. JAXB allows only attribute fields beside an
            // @XmlValue field. Adding an element-bound field to this class makes JAXBContext
            // creation fail with an IllegalAnnotationException.
            @XmlValue
            protected String value;
            @XmlAttribute
            protected String euValue;
            @XmlAttribute
            protected String euOldNewMark;
            @XmlAttribute
            protected String euPlantId;

            /**
             * The text content of the element euNo.
             */
            public String getValue() {
                return value;
            }

            /**
             * The text content of the element euNo.
             */
            public void setValue(String value) {
                this.value = value;
            }

            /**
             * EU value
             */
            public String getEuValue() {
                return euValue;
            }

            /**
             * EU value
             */
            public void setEuValue(String value) {
                this.euValue = value;
            }

            /**
             * Old/new mark of the EU number
             */
            public String getEuOldNewMark() {
                return euOldNewMark;
            }

            /**
             * Old/new mark of the EU number
             */
            public void setEuOldNewMark(String value) {
                this.euOldNewMark = value;
            }

            /**
             * Plant ID
             */
            public String getEuPlantId() {
                return euPlantId;
            }

            /**
             * Plant ID
             */
            public void setEuPlantId(String value) {
                this.euPlantId = value;
            }

        }

    }

    // Each String is the text of one ewCode element. The class does no trimming or deduplication,
    // so repeated codes remain separate entries in document order.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "ewCode"
    })
    public static class EwCodes {

        protected List<String> ewCode;

        /**
         * Gets the value of the ewCode property.
         *
         *
         * <p>
         * This accessor method returns a reference to the live list, not a
         * snapshot. Therefore any modification you make to the returned list will
         * be present inside the JAXB object. This is why there is not a
         * <CODE>set</CODE> method for the ewCode property.
         *
         * <p>
         * For example, to add a new item, do as follows:
         *
         *    getEwCode().add(newItem);
         *
         *
         * <p>
         * Objects of the following type(s) are allowed in the list String
         * 
         */
        public List<String> getEwCode() {
            if (ewCode == null) {
                ewCode = new ArrayList<String>();
            }
            return this.ewCode;
        }

    }

    /**
     * General information about the order data file.
     *
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class FileInfo {

        /**
         * date is kept as plain text and never parsed, unlike firstCreationDate,
         * latestCreationDate and codingTime. Comparing it with those fields needs explicit
         * parsing, and two spellings of the same day are different strings here.
         */
        @XmlAttribute
        protected String date;
        @XmlAttribute
        protected String comment;
        @XmlAttribute
        protected String author;
        @XmlAttribute
        protected String plantId;
        /**
         * The XMLGregorianCalendar fields are parsed from the xs:dateTime lexical form. A value
         * written without an offset has an undefined timezone, and toGregorianCalendar then fills
         * in the JVM default zone. The same file can therefore give different instants on machines
         * with different default zones. A missing attribute leaves the field null.
         */
        @XmlAttribute
        protected XMLGregorianCalendar firstCreationDate;
        @XmlAttribute
        protected XMLGregorianCalendar latestCreationDate;
        @XmlAttribute
        protected String vehicleState;
        @XmlAttribute
        protected XMLGregorianCalendar codingTime;
        @XmlAttribute
        protected String codingLocation;

        /**
         * Date of the order data file
         */
        public String getDate() {
            return date;
        }

        /**
         * Date of the order data file
         */
        public void setDate(String value) {
            this.date = value;
        }

        /**
         * Comment
         */
        public String getComment() {
            return comment;
        }

        /**
         * Comment
         */
        public void setComment(String value) {
            this.comment = value;
        }

        /**
         * Author
         */
        public String getAuthor() {
            return author;
        }

        /**
         * Author
         */
        public void setAuthor(String value) {
            this.author = value;
        }

        /**
         * Plant id
         */
        public String getPlantId() {
            return plantId;
        }

        /**
         * Plant id
         */
        public void setPlantId(String value) {
            this.plantId = value;
        }

        /**
         * Time of the first creation
         */
        public XMLGregorianCalendar getFirstCreationDate() {
            return firstCreationDate;
        }

        /**
         * Time of the first creation
         */
        public void setFirstCreationDate(XMLGregorianCalendar value) {
            this.firstCreationDate = value;
        }

        /**
         * Time of the latest creation
         */
        public XMLGregorianCalendar getLatestCreationDate() {
            return latestCreationDate;
        }

        /**
         * Time of the latest creation
         */
        public void setLatestCreationDate(XMLGregorianCalendar value) {
            this.latestCreationDate = value;
        }

        /**
         * Vehicle state
         */
        public String getVehicleState() {
            return vehicleState;
        }

        /**
         * Vehicle state
         */
        public void setVehicleState(String value) {
            this.vehicleState = value;
        }

        /**
         * Time of coding the vehicle
         */
        public XMLGregorianCalendar getCodingTime() {
            return codingTime;
        }

        /**
         * Time of coding the vehicle
         */
        public void setCodingTime(XMLGregorianCalendar value) {
            this.codingTime = value;
        }

        /**
         * Location of coding the vehicle
         */
        public String getCodingLocation() {
            return codingLocation;
        }

        /**
         * Location of coding the vehicle
         */
        public void setCodingLocation(String value) {
            this.codingLocation = value;
        }

    }

    /**
     * Fill codes of the vehicle.
     *
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class FillCodes {

        /**
         * FillCodes is an attribute-only element of optional strings, all null when absent.
         * servoCodeExtended here and OrderData.servoCode are separate attributes, and neither is
         * derived from the other.
         */
        @XmlAttribute
        protected String fuelCode;
        @XmlAttribute
        protected String brakeCode;
        @XmlAttribute
        protected String servoCodeExtended;
        @XmlAttribute
        protected String washWaterCode;
        @XmlAttribute
        protected String radiatorCode;
        @XmlAttribute
        protected String airConCode;
        @XmlAttribute
        protected String brakepedalTestCode;
        @XmlAttribute
        protected String airConLeakCode;

        /**
         * Fuel
         */
        public String getFuelCode() {
            return fuelCode;
        }

        /**
         * Fuel
         */
        public void setFuelCode(String value) {
            this.fuelCode = value;
        }

        /**
         * Brake fluid code
         */
        public String getBrakeCode() {
            return brakeCode;
        }

        /**
         * Brake fluid code
         */
        public void setBrakeCode(String value) {
            this.brakeCode = value;
        }

        /**
         * Extended servo code
         */
        public String getServoCodeExtended() {
            return servoCodeExtended;
        }

        /**
         * Extended servo code
         */
        public void setServoCodeExtended(String value) {
            this.servoCodeExtended = value;
        }

        /**
         * Wash water code
         */
        public String getWashWaterCode() {
            return washWaterCode;
        }

        /**
         * Wash water code
         */
        public void setWashWaterCode(String value) {
            this.washWaterCode = value;
        }

        /**
         * Radiator code
         */
        public String getRadiatorCode() {
            return radiatorCode;
        }

        /**
         * Radiator code
         */
        public void setRadiatorCode(String value) {
            this.radiatorCode = value;
        }

        /**
         * Air conditioning code
         */
        public String getAirConCode() {
            return airConCode;
        }

        /**
         * Air conditioning code
         */
        public void setAirConCode(String value) {
            this.airConCode = value;
        }

        /**
         * Brake pedal test code
         */
        public String getBrakepedalTestCode() {
            return brakepedalTestCode;
        }

        /**
         * Brake pedal test code
         */
        public void setBrakepedalTestCode(String value) {
            this.brakepedalTestCode = value;
        }

        /**
         * Air conditioning leak test
         */
        public String getAirConLeakCode() {
            return airConLeakCode;
        }

        /**
         * Air conditioning leak test
         */
        public void setAirConLeakCode(String value) {
            this.airConLeakCode = value;
        }

    }

    /**
     * Plant information and control information as name-value pairs.
     *
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "plantInfos",
        "controlInfos"
    })
    public static class PlantContainer {

        // propOrder writes plantInfos before controlInfos when marshalling. Every name in a
        // propOrder list must match a field exactly, or JAXBContext creation fails. Both
        // containers are null when their elements are absent.
        protected PlantInfos plantInfos;
        protected ControlInfos controlInfos;

        // Returns null when plantInfos is missing; it does not create an empty container.
        public PlantInfos getPlantInfos() {
            return plantInfos;
        }

        public void setPlantInfos(PlantInfos value) {
            this.plantInfos = value;
        }

        // Returns null when controlInfos is missing. Check before calling getControlInfo on the
        // result.
        public ControlInfos getControlInfos() {
            return controlInfos;
        }

        public void setControlInfos(ControlInfos value) {
            this.controlInfos = value;
        }

        // Control information is a list of name-value pairs, not a map. Duplicate names are kept
        // as separate entries in document order, so a lookup by name must decide which entry
        // counts.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "controlInfo"
        })
        public static class ControlInfos {

            protected List<ControlInfo> controlInfo;

            /**
             * Gets the value of the controlInfo property.
             *
             *
             * <p>
             * This accessor method returns a reference to the live list, not a
             * snapshot. Therefore any modification you make to the returned list will
             * be present inside the JAXB object. This is why there is not a
             * <CODE>set</CODE> method for the controlInfo property.
             *
             * <p>
             * For example, to add a new item, do as follows:
             *
             *    getControlInfo().add(newItem);
             *
             *
             * <p>
             * Objects of the following type(s) are allowed in the list
             * {@link PlantContainer.ControlInfos.ControlInfo }
             */
            public List<ControlInfo> getControlInfo() {
                if (controlInfo == null) {
                    controlInfo = new ArrayList<ControlInfo>();
                }
                return this.controlInfo;
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class ControlInfo {

                /**
                 * Both name and value are optional attributes, and either can be null. An entry
                 * with a null name still appears in the list.
                 */
                @XmlAttribute
                protected String controlInfoName;
                @XmlAttribute
                protected String controlInfoValue;

                /**
                 * Name of the control information (name-value pair)
                 */
                public String getControlInfoName() {
                    return controlInfoName;
                }

                /**
                 * Name of the control information (name-value pair)
                 */
                public void setControlInfoName(String value) {
                    this.controlInfoName = value;
                }

                /**
                 * Value of the control information (name-value pair)
                 */
                public String getControlInfoValue() {
                    return controlInfoValue;
                }

                /**
                 * Value of the control information (name-value pair)
                 */
                public void setControlInfoValue(String value) {
                    this.controlInfoValue = value;
                }

            }

        }

        // Plant information follows the same list-of-pairs rule as ControlInfos: duplicates stay,
        // order follows the document, and no keyed access exists.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "plantInfo"
        })
        public static class PlantInfos {

            protected List<PlantInfo> plantInfo;

            /**
             * Gets the value of the plantInfo property.
             *
             *
             * <p>
             * This accessor method returns a reference to the live list, not a
             * snapshot. Therefore any modification you make to the returned list will
             * be present inside the JAXB object. This is why there is not a
             * <CODE>set</CODE> method for the plantInfo property.
             *
             * <p>
             * For example, to add a new item, do as follows:
             *
             *    getPlantInfo().add(newItem);
             *
             *
             * <p>
             * Objects of the following type(s) are allowed in the list
             * {@link PlantContainer.PlantInfos.PlantInfo }
             */
            public List<PlantInfo> getPlantInfo() {
                if (plantInfo == null) {
                    plantInfo = new ArrayList<PlantInfo>();
                }
                return this.plantInfo;
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class PlantInfo {

                /**
                 * Either side of a plant pair can be null when its attribute is missing. Lookups
                 * by name must handle a null plantInfoName.
                 */
                @XmlAttribute
                protected String plantInfoName;
                @XmlAttribute
                protected String plantInfoValue;

                /**
                 * Name of the plant information (name-value pair)
                 */
                public String getPlantInfoName() {
                    return plantInfoName;
                }

                /**
                 * Name of the plant information (name-value pair)
                 */
                public void setPlantInfoName(String value) {
                    this.plantInfoName = value;
                }

                /**
                 * Value of the plant information (name-value pair)
                 */
                public String getPlantInfoValue() {
                    return plantInfoValue;
                }

                /**
                 * Value of the plant information (name-value pair)
                 */
                public void setPlantInfoValue(String value) {
                    this.plantInfoValue = value;
                }

            }

        }

    }

    // Same shape as EwCodes: one saCode element per list entry, in document order, with duplicates
    // kept and no trimming.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "saCode"
    })
    public static class SaCodes {

        protected List<String> saCode;

        /**
         * Gets the value of the saCode property.
         *
         *
         * <p>
         * This accessor method returns a reference to the live list, not a
         * snapshot. Therefore any modification you make to the returned list will
         * be present inside the JAXB object. This is why there is not a
         * <CODE>set</CODE> method for the saCode property.
         *
         * <p>
         * For example, to add a new item, do as follows:
         *
         *    getSaCode().add(newItem);
         *
         *
         * <p>
         * Objects of the following type(s) are allowed in the list String
         * 
         */
        public List<String> getSaCode() {
            if (saCode == null) {
                saCode = new ArrayList<String>();
            }
            return this.saCode;
        }

    }

    /**
     * Lists the data of the single control units (SG).
     *
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "sgSingleContainer"
    })
    public static class SgContainer {

        // There is one entry per sgSingleContainer element, in document order. Nothing here
        // prevents two entries with the same sgAddress.
        protected List<SgSingleContainer> sgSingleContainer;

        /**
         * Gets the value of the sgSingleContainer property.
         *
         *
         * <p>
         * This accessor method returns a reference to the live list, not a
         * snapshot. Therefore any modification you make to the returned list will
         * be present inside the JAXB object. This is why there is not a
         * <CODE>set</CODE> method for the sgSingleContainer property.
         *
         * <p>
         * For example, to add a new item, do as follows:
         *
         *    getSgSingleContainer().add(newItem);
         *
         *
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link SgContainer.SgSingleContainer }
         */
        public List<SgSingleContainer> getSgSingleContainer() {
            if (sgSingleContainer == null) {
                sgSingleContainer = new ArrayList<SgSingleContainer>();
            }
            return this.sgSingleContainer;
        }

        /**
         * Data of a single control unit (SG).
         *
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "partNos",
            "assemblyPartNos",
            "wheelTransponders",
            "fscContainer",
            "softwareVersions"
        })
        public static class SgSingleContainer {

            // The five child containers are marshalled in the propOrder sequence partNos,
            // assemblyPartNos, wheelTransponders, fscContainer, softwareVersions. Each one is
            // optional and null when its element is absent.
            protected PartNos partNos;
            protected AssemblyPartNos assemblyPartNos;
            protected WheelTransponders wheelTransponders;
            protected FscContainer fscContainer;
            protected SoftwareVersions softwareVersions;
            @XmlAttribute
            protected String sgName;
            // sgAddress is the only required attribute of a control unit, but like the other
            // required markers it is not enforced on read. It is held as text, so values that
            // differ only in case or leading zeros are different addresses.
            @XmlAttribute(required = true)
            protected String sgAddress;
            @XmlAttribute
            protected String variantIndex;
            @XmlAttribute
            protected String diagnosticIndex;
            @XmlAttribute
            protected String sgbdName;
            @XmlAttribute
            protected String groupName;
            @XmlAttribute
            protected String codingIndex;
            @XmlAttribute
            protected String codingChangeIndex;
            // manufacturingDate is kept as text and not parsed, unlike the XMLGregorianCalendar
            // times in FileInfo.
            @XmlAttribute
            protected String manufacturingDate;
            @XmlAttribute
            protected String supplierNo;
            @XmlAttribute
            protected String hardwareVersion;
            @XmlAttribute
            protected String serialNo;
            @XmlAttribute
            protected String softwareOrderId;

            /**
             * The part numbers of the control unit
             */
            public PartNos getPartNos() {
                return partNos;
            }

            /**
             * The part numbers of the control unit
             */
            public void setPartNos(PartNos value) {
                this.partNos = value;
            }

            /**
             * The assembly part numbers of the control unit
             */
            public AssemblyPartNos getAssemblyPartNos() {
                return assemblyPartNos;
            }

            /**
             * The assembly part numbers of the control unit
             */
            public void setAssemblyPartNos(AssemblyPartNos value) {
                this.assemblyPartNos = value;
            }

            /**
             * The wheel transponders
             */
            public WheelTransponders getWheelTransponders() {
                return wheelTransponders;
            }

            /**
             * The wheel transponders
             */
            public void setWheelTransponders(WheelTransponders value) {
                this.wheelTransponders = value;
            }

            /**
             * Contains the FSC data.
             */
            public FscContainer getFscContainer() {
                return fscContainer;
            }

            /**
             * Contains the FSC data.
             */
            public void setFscContainer(FscContainer value) {
                this.fscContainer = value;
            }

            /**
             * The software versions of the control unit
             */
            public SoftwareVersions getSoftwareVersions() {
                return softwareVersions;
            }

            /**
             * The software versions of the control unit
             */
            public void setSoftwareVersions(SoftwareVersions value) {
                this.softwareVersions = value;
            }

            /**
             * Name of the SG
             */
            public String getSgName() {
                return sgName;
            }

            /**
             * Name of the SG
             */
            public void setSgName(String value) {
                this.sgName = value;
            }

            /**
             * Address of the SG
             */
            public String getSgAddress() {
                return sgAddress;
            }

            /**
             * Address of the SG
             */
            public void setSgAddress(String value) {
                this.sgAddress = value;
            }

            /**
             * Variant index
             */
            public String getVariantIndex() {
                return variantIndex;
            }

            /**
             * Variant index
             */
            public void setVariantIndex(String value) {
                this.variantIndex = value;
            }

            /**
             * Diagnostic index
             */
            public String getDiagnosticIndex() {
                return diagnosticIndex;
            }

            /**
             * Diagnostic index
             */
            public void setDiagnosticIndex(String value) {
                this.diagnosticIndex = value;
            }

            /**
             * SGBD name
             */
            public String getSgbdName() {
                return sgbdName;
            }

            /**
             * SGBD name
             */
            public void setSgbdName(String value) {
                this.sgbdName = value;
            }

            /**
             * Group name
             */
            public String getGroupName() {
                return groupName;
            }

            /**
             * Group name
             */
            public void setGroupName(String value) {
                this.groupName = value;
            }

            /**
             * Coding index
             */
            public String getCodingIndex() {
                return codingIndex;
            }

            /**
             * Coding index
             */
            public void setCodingIndex(String value) {
                this.codingIndex = value;
            }

            /**
             * Coding change index
             */
            public String getCodingChangeIndex() {
                return codingChangeIndex;
            }

            /**
             * Coding change index
             */
            public void setCodingChangeIndex(String value) {
                this.codingChangeIndex = value;
            }

            /**
             * Manufacturing date
             */
            public String getManufacturingDate() {
                return manufacturingDate;
            }

            /**
             * Manufacturing date
             */
            public void setManufacturingDate(String value) {
                this.manufacturingDate = value;
            }

            /**
             * Supplier no.
             */
            public String getSupplierNo() {
                return supplierNo;
            }

            /**
             * Supplier no.
             */
            public void setSupplierNo(String value) {
                this.supplierNo = value;
            }

            /**
             * Hardware version
             */
            public String getHardwareVersion() {
                return hardwareVersion;
            }

            /**
             * Hardware version
             */
            public void setHardwareVersion(String value) {
                this.hardwareVersion = value;
            }

            /**
             * Serial no.
             */
            public String getSerialNo() {
                return serialNo;
            }

            /**
             * Serial no.
             */
            public void setSerialNo(String value) {
                this.serialNo = value;
            }

            /**
             * Software order ID
             */
            public String getSoftwareOrderId() {
                return softwareOrderId;
            }

            /**
             * Software order ID
             */
            public void setSoftwareOrderId(String value) {
                this.softwareOrderId = value;
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "assemblyPartNo"
            })
            public static class AssemblyPartNos {

                // The assembly part entries appear in document order. An entry is kept even when
                // all its attributes are missing.
                protected List<AssemblyPartNo> assemblyPartNo;

                /**
                 * Gets the value of the assemblyPartNo property.
                 *
                 *
                 * <p>
                 * This accessor method returns a reference to the live list, not a
                 * snapshot. Therefore any modification you make to the returned list will
                 * be present inside the JAXB object. This is why there is not a
                 * <CODE>set</CODE> method for the assemblyPartNo property.
                 *
                 * <p>
                 * For example, to add a new item, do as follows:
                 *
                 *    getAssemblyPartNo().add(newItem);
                 *
                 *
                 * <p>
                 * Objects of the following type(s) are allowed in the list
                 * {@link SgContainer.SgSingleContainer.AssemblyPartNos.AssemblyPartNo }
                 */
                public List<AssemblyPartNo> getAssemblyPartNo() {
                    if (assemblyPartNo == null) {
                        assemblyPartNo = new ArrayList<AssemblyPartNo>();
                    }
                    return this.assemblyPartNo;
                }

                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "")
                public static class AssemblyPartNo {

                    @XmlAttribute
                    protected String assemblyPartName;
                    @XmlAttribute
                    protected String assemblyPartNumber;
                    @XmlAttribute
                    protected String spareAssemblyPartNumber;
                    /**
                     * Boxed Boolean: null means the file did not say, which is not the same as
                     * false. Unbox only after a null check.
                     */
                    @XmlAttribute
                    protected Boolean programmingRequired;

                    /**
                     * The part name of the assembly part
                     */
                    public String getAssemblyPartName() {
                        return assemblyPartName;
                    }

                    /**
                     * The part name of the assembly part
                     */
                    public void setAssemblyPartName(String value) {
                        this.assemblyPartName = value;
                    }

                    /**
                     * The part number of the assembly
                     */
                    public String getAssemblyPartNumber() {
                        return assemblyPartNumber;
                    }

                    /**
                     * The part number of the assembly
                     */
                    public void setAssemblyPartNumber(String value) {
                        this.assemblyPartNumber = value;
                    }

                    /**
                     * The spare part number of the assembly
                     */
                    public String getSpareAssemblyPartNumber() {
                        return spareAssemblyPartNumber;
                    }

                    /**
                     * The spare part number of the assembly
                     */
                    public void setSpareAssemblyPartNumber(String value) {
                        this.spareAssemblyPartNumber = value;
                    }

                    /**
                     * Whether programming is required for the part
                     */
                    public Boolean isProgrammingRequired() {
                        // Returns null when programmingRequired is absent.
                        return programmingRequired;
                    }

                    /**
                     * Whether programming is required for the part
                     */
                    public void setProgrammingRequired(Boolean value) {
                        this.programmingRequired = value;
                    }

                }

            }

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "any"
            })
            public static class FscContainer {

                // @XmlAnyElement binds the FSC content as a raw DOM Element instead of to
                // generated classes, so nothing here checks its inner structure. The Element
                // belongs to the DOM document it was parsed into. To insert it into a different
                // document, first pass it through importNode or adoptNode, or the DOM throws
                // WRONG_DOCUMENT_ERR.
                @XmlAnyElement
                protected Element any;
                // An element nested inside orderData cannot carry its own XML declaration or
                // DOCTYPE. These four attributes hold that information for the FSC content
                // instead, and code that writes the content out as a standalone file can take the
                // version, encoding and doctype from here. All four are optional strings and are
                // null when absent. Nothing checks them against the Element in any.
                @XmlAttribute
                protected String fscXmlVersion;
                @XmlAttribute
                protected String fscXmlEncoding;
                @XmlAttribute
                protected String fscXmlDoctype;
                @XmlAttribute
                protected String fscXmlDTDorSchema;

                /**
                 * FSC file
                 */
                public Element getAny() {
                    // Returns null when fscContainer has no child element.
                    return any;
                }

                /**
                 * FSC file
                 */
                public void setAny(Element value) {
                    // Stores the DOM node itself, so later changes to the node appear in what is
                    // marshalled from this object.
                    this.any = value;
                }

                /**
                 * FSC file - XML version
                 */
                public String getFscXmlVersion() {
                    return fscXmlVersion;
                }

                /**
                 * FSC file - XML version
                 */
                public void setFscXmlVersion(String value) {
                    this.fscXmlVersion = value;
                }

                /**
                 * FSC file - Encoding
                 */
                public String getFscXmlEncoding() {
                    return fscXmlEncoding;
                }

                /**
                 * FSC file - Encoding
                 */
                public void setFscXmlEncoding(String value) {
                    this.fscXmlEncoding = value;
                }

                /**
                 * FSC file - Doctype
                 */
                public String getFscXmlDoctype() {
                    return fscXmlDoctype;
                }

                /**
                 * FSC file - Doctype
                 */
                public void setFscXmlDoctype(String value) {
                    this.fscXmlDoctype = value;
                }

                /**
                 * FSC file - DTD or XML Schema
                 */
                public String getFscXmlDTDorSchema() {
                    return fscXmlDTDorSchema;
                }

                /**
                 * FSC file - DTD or XML Schema
                 */
                public void setFscXmlDTDorSchema(String value) {
                    this.fscXmlDTDorSchema = value;
                }

            }

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "partNo"
            })
            public static class PartNos {

                // Part entries are kept in document order. partNumber and sparePartNumber are
                // independent strings, and either may be null.
                protected List<PartNo> partNo;

                /**
                 * Gets the value of the partNo property.
                 *
                 *
                 * <p>
                 * This accessor method returns a reference to the live list, not a
                 * snapshot. Therefore any modification you make to the returned list will
                 * be present inside the JAXB object. This is why there is not a
                 * <CODE>set</CODE> method for the partNo property.
                 *
                 * <p>
                 * For example, to add a new item, do as follows:
                 *
                 *    getPartNo().add(newItem);
                 *
                 *
                 * <p>
                 * Objects of the following type(s) are allowed in the list
                 * {@link SgContainer.SgSingleContainer.PartNos.PartNo }
                 */
                public List<PartNo> getPartNo() {
                    if (partNo == null) {
                        partNo = new ArrayList<PartNo>();
                    }
                    return this.partNo;
                }

                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "")
                public static class PartNo {

                    @XmlAttribute
                    protected String partName;
                    @XmlAttribute
                    protected String partNumber;
                    @XmlAttribute
                    protected String sparePartNumber;

                    /**
                     * The part name of the part
                     */
                    public String getPartName() {
                        return partName;
                    }

                    /**
                     * The part name of the part
                     */
                    public void setPartName(String value) {
                        this.partName = value;
                    }

                    /**
                     * The part number of the part
                     */
                    public String getPartNumber() {
                        return partNumber;
                    }

                    /**
                     * The part number of the part
                     */
                    public void setPartNumber(String value) {
                        this.partNumber = value;
                    }

                    /**
                     * The spare part number of the part
                     */
                    public String getSparePartNumber() {
                        return sparePartNumber;
                    }

                    /**
                     * The spare part number of the part
                     */
                    public void setSparePartNumber(String value) {
                        this.sparePartNumber = value;
                    }

                }

            }

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "softwareVersion"
            })
            public static class SoftwareVersions {

                // Each entry is one softwareVersion element. Its text goes to value and the
                // optional type attribute goes to type, which is null when missing.
                protected List<SoftwareVersion> softwareVersion;

                /**
                 * Gets the value of the softwareVersion property.
                 *
                 *
                 * <p>
                 * This accessor method returns a reference to the live list, not a
                 * snapshot. Therefore any modification you make to the returned list will
                 * be present inside the JAXB object. This is why there is not a
                 * <CODE>set</CODE> method for the softwareVersion property.
                 *
                 * <p>
                 * For example, to add a new item, do as follows:
                 *
                 *    getSoftwareVersion().add(newItem);
                 *
                 *
                 * <p>
                 * Objects of the following type(s) are allowed in the list
                 * {@link SgContainer.SgSingleContainer.SoftwareVersions.SoftwareVersion }
                 */
                public List<SoftwareVersion> getSoftwareVersion() {
                    if (softwareVersion == null) {
                        softwareVersion = new ArrayList<SoftwareVersion>();
                    }
                    return this.softwareVersion;
                }

                /**
                 * The software version of a part
                 */
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "", propOrder = {
                    "value"
                })
                public static class SoftwareVersion {

                    // The text of the softwareVersion element is bound here through @XmlValue. As
                    // in EuNo, only attribute fields such as type may sit beside it. An added
                    // element field would make the JAXB context fail to build.
                    @XmlValue
                    protected String value;
                    @XmlAttribute
                    protected String type;

                    /**
                     * Software version
                     */
                    public String getValue() {
                        return value;
                    }

                    /**
                     * Software version
                     */
                    public void setValue(String value) {
                        this.value = value;
                    }

                    /**
                     * Optional type attribute
                     */
                    public String getType() {
                        return type;
                    }

                    /**
                     * Optional type attribute
                     */
                    public void setType(String value) {
                        this.type = value;
                    }

                }

            }

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "wheelTransponder"
            })
            public static class WheelTransponders {

                // The transponders are listed in document order. Nothing ties a wheelName to
                // exactly one entry, so the same name can appear more than once.
                protected List<WheelTransponder> wheelTransponder;

                /**
                 * Gets the value of the wheelTransponder property.
                 *
                 *
                 * <p>
                 * This accessor method returns a reference to the live list, not a
                 * snapshot. Therefore any modification you make to the returned list will
                 * be present inside the JAXB object. This is why there is not a
                 * <CODE>set</CODE> method for the wheelTransponder property.
                 *
                 * <p>
                 * For example, to add a new item, do as follows:
                 *
                 *    getWheelTransponder().add(newItem);
                 *
                 *
                 * <p>
                 * Objects of the following type(s) are allowed in the list
                 * {@link SgContainer.SgSingleContainer.WheelTransponders.WheelTransponder }
                 */
                public List<WheelTransponder> getWheelTransponder() {
                    if (wheelTransponder == null) {
                        wheelTransponder = new ArrayList<WheelTransponder>();
                    }
                    return this.wheelTransponder;
                }

                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "")
                public static class WheelTransponder {

                    @XmlAttribute
                    protected String wheelName;
                    /**
                     * The transponder id is held as a string, so leading zeros and letters are
                     * kept exactly as written in the file.
                     */
                    @XmlAttribute
                    protected String wheelTransponderId;

                    /**
                     * The name of the wheel
                     */
                    public String getWheelName() {
                        return wheelName;
                    }

                    /**
                     * The name of the wheel
                     */
                    public void setWheelName(String value) {
                        this.wheelName = value;
                    }

                    /**
                     * The transponder-id as string
                     */
                    public String getWheelTransponderId() {
                        return wheelTransponderId;
                    }

                    /**
                     * The transponder-id as string
                     */
                    public void setWheelTransponderId(String value) {
                        this.wheelTransponderId = value;
                    }

                }

            }

        }

    }

    // Same shape as EwCodes and SaCodes: each list entry is the text of one sxCode element. Order
    // and duplicates are kept as read.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "sxCode"
    })
    public static class SxCodes {

        protected List<String> sxCode;

        /**
         * Gets the value of the sxCode property.
         *
         *
         * <p>
         * This accessor method returns a reference to the live list, not a
         * snapshot. Therefore any modification you make to the returned list will
         * be present inside the JAXB object. This is why there is not a
         * <CODE>set</CODE> method for the sxCode property.
         *
         * <p>
         * For example, to add a new item, do as follows:
         *
         *    getSxCode().add(newItem);
         *
         *
         * <p>
         * Objects of the following type(s) are allowed in the list String
         * 
         */
        public List<String> getSxCode() {
            if (sxCode == null) {
                sxCode = new ArrayList<String>();
            }
            return this.sxCode;
        }

    }

}
