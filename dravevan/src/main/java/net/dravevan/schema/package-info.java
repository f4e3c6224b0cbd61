/**
 * Entities of the server's database.
 */
@TypeDef(name = "comma_delimited_strings", typeClass = CommaDelimitedStringsType.class)
package net.dravevan.schema;

import org.hibernate.annotations.TypeDef;

import net.dravevan.schema.support.CommaDelimitedStringsType;
