package com.torvatec.esys.domain.pdx;

/**
 * Kinds of PDX container: a template, a component container, or an I-level container.
 */
public enum PDXContainerType
{
    Template, Component, ILevel
}
