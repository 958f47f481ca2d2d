// Stand-in for the platform's common JAXB helper: cached contexts, marshal and unmarshal.
package com.qualara.util.jaxb;

import java.io.Reader;
import java.io.Writer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

public final class JaxbHelper
{
    private static final Map<Object, JAXBContext> s_contexts = new ConcurrentHashMap<>();

    private JaxbHelper()
    {
    }

    public static JAXBContext getJaxbContext(Class<?> type)
    {
        return s_contexts.computeIfAbsent(type, k -> newContext(() -> JAXBContext.newInstance(type)));
    }

    public static JAXBContext getJaxbContext(String contextPath)
    {
        return s_contexts.computeIfAbsent(contextPath, k -> newContext(
            () -> JAXBContext.newInstance(contextPath, Thread.currentThread().getContextClassLoader())));
    }

    public static Object unmarshal(JAXBContext context, Reader reader) throws JAXBException
    {
        return context.createUnmarshaller().unmarshal(reader);
    }

    public static void marshal(JAXBContext context, Object value, Writer writer) throws JAXBException
    {
        Marshaller marshaller = context.createMarshaller();
        marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
        marshaller.marshal(value, writer);
    }

    private interface ContextMaker
    {
        JAXBContext make() throws JAXBException;
    }

    private static JAXBContext newContext(ContextMaker maker)
    {
        try
        {
            return maker.make();
        }
        catch (JAXBException e)
        {
            throw new IllegalStateException(e);
        }
    }
}
