<?xml version="1.0" encoding="UTF-8"?>
<!-- Turns an order XML (orderData, see /xsd/esys/orderData.xsd) into the objects that OrderXML reads:
     VIN, fa (header and standardFA with eCodes, hoCodes, saCodes) and SWTAction. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="xml" encoding="UTF-8"/>
  <xsl:template match="/orderData">
    <!-- The program writes the VIN as FP<VIN>R and the type key as TS<type> (OrderDataUtils); both are read back. -->
    <xsl:variable name="vin">
      <xsl:choose>
        <xsl:when test="string-length(@longVIN) = 20 and starts-with(@longVIN, 'FP') and substring(@longVIN, 20) = 'R'">
          <xsl:value-of select="substring(@longVIN, 3, 17)"/></xsl:when>
        <xsl:otherwise><xsl:value-of select="@longVIN"/></xsl:otherwise>
      </xsl:choose>
    </xsl:variable>
    <xsl:variable name="typeKey">
      <xsl:choose>
        <xsl:when test="string-length(@typeKey) = 6 and starts-with(@typeKey, 'TS')"><xsl:value-of select="substring(@typeKey, 3)"/></xsl:when>
        <xsl:otherwise><xsl:value-of select="@typeKey"/></xsl:otherwise>
      </xsl:choose>
    </xsl:variable>
    <orderObj>
      <VIN><xsl:value-of select="$vin"/></VIN>
      <fa>
        <header vinLong="{$vin}" createdBy="{fileInfo/@author}"/>
        <standardFA series="{@series}" typeKey="{$typeKey}" timeCriteria="{@timeCriteria}" colourCode="{@colourCode}"
            fabricCode="{@fabricCode}" faVersion="3">
          <eCodes>
            <xsl:for-each select="ewCodes/ewCode"><eCode><xsl:value-of select="."/></eCode></xsl:for-each>
          </eCodes>
          <hoCodes/>
          <saCodes>
            <xsl:for-each select="saCodes/saCode"><saCode><xsl:value-of select="."/></saCode></xsl:for-each>
          </saCodes>
        </standardFA>
      </fa>
      <SWTAction/>
    </orderObj>
  </xsl:template>
</xsl:stylesheet>
