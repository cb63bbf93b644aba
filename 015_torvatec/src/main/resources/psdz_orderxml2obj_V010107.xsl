<?xml version="1.0" encoding="UTF-8"?>
<!-- Turns an order XML (orderData, see /xsd/esys/orderData.xsd) into the objects that OrderXML reads:
     VIN, fa (header and standardFA with eCodes, hoCodes, saCodes) and SWTAction. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="xml" encoding="UTF-8"/>
  <xsl:template match="/orderData">
    <orderObj>
      <VIN><xsl:value-of select="@longVIN"/></VIN>
      <fa>
        <header vinLong="{@longVIN}" createdBy="{fileInfo/@author}"/>
        <standardFA series="{@series}" typeKey="{@typeKey}" timeCriteria="{@timeCriteria}" colourCode="{@colourCode}"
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
